/*
 * Lets the user compose a post of text plus up to nine images, with an optional location,
 * @-mentions and a visibility scope, and hands it to an upload thread. Selected images live in the
 * shared static list AppConfig.selectedImagePaths, which the camera result, the album picker, the
 * grid adapter and the upload all read, and which cancel and back clear. Child screens are started
 * for a result with request codes 0 (mentions), 56 (album), 57 (camera), 58 (location) and 59
 * (scope), and onActivityResult routes on that code. Department or group scope and group mentions
 * come back instead through AppConfig static fields, which onResume applies. Text is kept as a
 * draft: it is saved on stop, back or cancel and restored in initViews.
 */
package com.quarolin.magicsales.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.message.ChooseMainActivity;
import com.quarolin.magicsales.activity.office.PictureDeleteActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.DraftProvider;
import com.quarolin.magicsales.sqlite.PostStore;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.util.expression.ExpressionPagerToolToc;
import com.quarolin.magicsales.view.SmiliesEditText;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 朋友圈发表新动态
 */
public class PublishDynamicActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	private GridView picGrid;
	private PicGridAdapter picAdapter;
	private Intent launchIntent;
	private ImageView locationDeleteButton, cameraButton, albumButton;
	private TextView locationText, scopeText;
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build();
	private TextView cancelButton;
	ProgressBar progressBar;
	/**
	 * Set when the camera is launched and read when request 57 returns; being static, it is shared
	 * by all instances of this activity.
	 */
	private static String photoFileName;
	PostStore localStore;
	ChatDbOperate friendDao;
	/**
	 * An empty address means no location is attached; the delete button resets it to empty and the
	 * coordinates to zero.
	 */
	String locationAddress = "";
	double latitude, longitude;
	int uploadProgress = 0;
	String attachmentText = "";
	/**
	 * Starts as "1", is replaced in onCreate by the DataType extra (null if that extra is absent),
	 * and becomes "2" when a group guid is passed in.
	 */
	String draftFlag = "false";
	String dataType = "1";
	private String groupGuid, groupName;
	private String scope = "all";
	int maxInputWidth;
	TextView publishButton;
	SmiliesEditText inputText;
	/**
	 * Department and group scopes replace this with ",<guid>,2"; the scope-result handler and the
	 * default both use this exact string.
	 */
	String scopeCode = "所有人,,4"; // 默认“所有人”范围参数
	private DraftProvider draftStore;
	InputMethodManager inputMethodManager;
	Handler uiHandler = new PublishResultHandler(this);

	/**
	 * 提交朋友圈动态
	 */
	private void submitPublish(View v) {
		String text = inputText.getText().toString();
		// A post needs text or at least one selected image; if both are empty, only a toast is
		// shown and no state changes.
		if (TextUtils.isEmpty(text) && AppConfig.selectedImagePaths.size() <= 0) {
			Toast.makeText(getApplicationContext(),
					R.string.publishDynamic_no_messge, Toast.LENGTH_SHORT).show();
			return;
		}
		uploadProgress = 0;
		// Disabling the tapped button and showing the progress bar stop a second submit, and
		// onItemClick also checks the bar's visibility to block picture previews during upload.
		v.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		new UploadPostThread(this, text).start();
	}

	/**
	 * 构建@的好友名字列表
	 */
	private String buildAtMentions() {
		// Appends "@name " for each member of the group in AppConfig.mentionGroup, so members A
		// and B give "@A @B ". A null or empty member list returns "". The caller must ensure
		// mentionGroup is non-null; onResume checks this.
		String at = "";
		String groupGuid = AppConfig.mentionGroup.getXhGroupGuid();
		// A group without a guid is queried with "" rather than null.
		if (groupGuid == null) {
			groupGuid = "";
		}
		// 获取群成员
		List<FriendInfo> members = friendDao.findAllGroupFriends(groupGuid,
				"1");
		if (members != null && members.size() > 0) {
			for (FriendInfo member : members) {
				at += "@" + member.getXhRealUserName() + " ";
			}
		}
		return at;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		localStore = new PostStore(getApplicationContext());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float marginRate = dm.density;
		// Converts 19 dp to pixels, so at density 2.0 the padding is 38 px and a 1080 px wide
		// screen gives maxInputWidth 1042.
		int padding = (int) (marginRate * 19);
		maxInputWidth = dm.widthPixels - padding;
		locationDeleteButton = (ImageView) findViewById(R.id.iv_location_del);
		progressBar = (ProgressBar) findViewById(R.id.pb_login_loading);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		publishButton = (TextView) findViewById(R.id.tv_publish);
		inputText = (SmiliesEditText) findViewById(R.id.set_input_text);
		// 图片九宫格
		picGrid = (GridView) findViewById(R.id.gv_choose_pic);
		locationText = (TextView) findViewById(R.id.tv_insert_location);
		// 范围
		scopeText = (TextView) findViewById(R.id.tv_public_scope);
		cameraButton = (ImageView) findViewById(R.id.iv_add_from_camera);
		albumButton = (ImageView) findViewById(R.id.iv_add_from_photo_album);

		findViewById(R.id.tv_at).setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		locationText.setOnClickListener(this);
		scopeText.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		locationDeleteButton.setOnClickListener(this);

		// 内容草稿
		String text = loadDraft();
		if (!TextUtils.isEmpty(text)) {
			ExpressionPagerToolToc.initDraftExpress(inputText,
					text);
		}
		// 初始化图片
		picAdapter = new PicGridAdapter(this);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(this);
	}

	/**
	 * 立即保存草稿
	 */
	final void saveDraft() {
		// The tag marks this instance as already saved until it resumes, so a draft is saved at
		// most once per stop. The later onStop call after back or cancel then does nothing.
		if (inputText != null && inputText.getTag() == null) {
			inputText.setTag(true);
			String content = inputText.getText().toString().trim();
			// The old draft is deleted first, so leaving with an empty box removes the stored
			// draft instead of keeping stale text; only non-empty trimmed text is saved again.
			deleteDraft();
			if (!TextUtils.isEmpty(content)) {
				// The keys (user name, "StudyCircle", null, "post") must match those in
				// deleteDraft and loadDraft, or the draft will not be found.
				getDraftStore().saveDraft(AppConfig.userName,"StudyCircle", content, null,
						"post");
			}
		}
	}

	/**
	 * 删除草稿箱
	 */
	private void deleteDraft() {

		getDraftStore().deleteDraft(AppConfig.userName, "StudyCircle",
				null, "post");
	}

	/**
	 * 加载草稿箱
	 */
	private String loadDraft() {
		return getDraftStore().loadDraftContent(AppConfig.userName,
				"StudyCircle", null, "post");
	}

	/**
	 * 草稿箱
	 */
	private DraftProvider getDraftStore() {
		// Created lazily on first use, which is the loadDraft call in initViews.
		if (draftStore == null) {
			draftStore = new DraftProvider(getApplicationContext());
		}
		return this.draftStore;
	}

	// 打开自定义相册图片选择器
	protected void openAlbumPicker() {
		// The flag stays true while the picker is open and is cleared when request 56 returns.
		AppConfig.isChoosingPicture = true;
		Intent intent = new Intent(this, ChooseMainActivity.class);
		startActivityForResult(intent, 56);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routing uses only the request code; resultCode is not checked, so each case guards its
		// own data.
		switch (requestCode) {
		case 0:
			// 好友选择完毕
			String messageText = inputText.getText().toString();
			if (data != null) {
				messageText += data.getStringExtra("PublishDynamicResult");
			}
			inputText.setText(messageText);
			inputText.setSelection(messageText.length());
			break;
		case 57: {
			// The name was set when the camera was launched; the image is added to the shared list
			// only if the file exists after ImageUtil processes it.
			if (!TextUtils.isEmpty(photoFileName)) {
				File file = new File(AppPaths.photoDir, photoFileName);
				// 生成图片文件
				ImageUtil.saveImageBytesToFile(AppPaths.photoDir
						+ photoFileName, true);
				if (file.exists()) {
					AppConfig.selectedImagePaths.add(file
							.getAbsolutePath());
					picAdapter.notifyDataSetChanged();
				}
				Logger.info("PulishDynamicActivity",
						"拍照: " + AppConfig.selectedImagePaths.size());

			} else {
				ToastUtil.showSingleToast(getApplicationContext(), "照片拍摄失败");
			}
		}
			break;
		case 58: // 选择位置
			// Stores the address and coordinates from the location screen, shows the address in
			// blue and reveals the delete button.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					locationAddress = extras.getString("addrStr");
					latitude = extras.getDouble("latitude");
					longitude = extras.getDouble("longitude");
					locationText.setText(locationAddress);
					locationText
							.setTextColor(getResources().getColor(R.color.blue_base));
					locationDeleteButton.setVisibility(View.VISIBLE);
					Logger.info("PulishDynamicActivity", "addrStr: "
							+ locationAddress + "  latitude: " + latitude
							+ "  longitude: " + longitude);
				}
			}
			break;
		case 59:// 选择范围
			// The scope screen returns a result only when "public" is chosen, so this case always
			// resets to public: it clears any department or group and restores the default
			// scopeCode.
			if (data != null) {
				Bundle extras = data.getExtras();
				scope = extras.getString("scope");
				scopeText.setText("公开");
				scopeText.setTextColor(getResources().getColor(R.color.blue_719ecc));
				Drawable returnImage = getResources()
						.getDrawable(R.drawable.public_feed);
				scopeText.setCompoundDrawablesWithIntrinsicBounds(returnImage,
						null, null, null);
				AppConfig.selectedDepartment = null;
				AppConfig.selectedGroup = null;
				scopeCode = "所有人,,4";
				
			}
			break;
		case 56: // 自定义相册返回
			// The picker edits the shared image list directly, so this case only clears the flag
			// and refreshes the grid.
			AppConfig.isChoosingPicture = false;
			picAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The draft is saved and the images are dropped, so the next compose screen starts with an
		// empty grid; the saved tag makes the later onStop save a no-op.
		super.onBackPressed();
		saveDraft();
		AppConfig.selectedImagePaths.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			// Same as back: save the draft, clear the shared images, then close.
			saveDraft();
			// 清空图片选择
			AppConfig.selectedImagePaths.clear();
			finish();
			break;
		case R.id.tv_publish:
			submitPublish(v);
			break;
		case R.id.tv_insert_location:
			// type_from tells the location screen who launched it; the result comes back as
			// request 58.
			launchIntent = new Intent(this, LocationActivity.class);
			launchIntent.putExtra("type_from", "PulishDynamicActivity");
			startActivityForResult(launchIntent, 58);
			break;
		case R.id.tv_public_scope:
			// 转到范围选择界面
			launchIntent = new Intent(this, PublishScopeActivity.class);
			// The current scope is passed so the scope screen can tick "public" when it is "all".
			launchIntent.putExtra("Scope", scope);
			startActivityForResult(launchIntent, 59);
			break;
		case R.id.iv_add_from_camera:

			//加判断最多只能选择9张
			if (AppConfig.selectedImagePaths.size() >= 9) {
				ToastUtil.showSingleToast(PublishDynamicActivity.this, "最多选择9张");

			} else {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					try {
						// The file is named after the current time in milliseconds with ".png",
						// and the photo directory is created if it is missing.
						photoFileName = String.valueOf(new Date().getTime()) + ".png";
						File path = new File(AppPaths.photoDir);
						if (!path.exists()) {
							path.mkdirs();
						}
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra("orientation", 0);
						// EXTRA_OUTPUT makes the camera write the full image to this file, which
						// case 57 then looks for.
						Uri uri = Uri.fromFile(new File(path, photoFileName));
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, 57);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
						ToastUtil.showSingleToast(getApplicationContext(), "未找到相机应用");
					}
				} else {
					ToastUtil.showSingleToast(getApplicationContext(), "请挂载SD卡！");
				}
			}
			break;
            //自定义图片选择器
		case R.id.iv_add_from_photo_album:
			//加判断最多只能选择9张
			if (AppConfig.selectedImagePaths.size() >= 9) {
				ToastUtil.showSingleToast(PublishDynamicActivity.this,
						"最多选择9张");
			} else {
				openAlbumPicker();
			}
			break;
		case R.id.tv_at: // 选择提及人
			launchIntent = new Intent(this, EditParticipantActivity2.class);
			launchIntent.putExtra("FromActivity", "PublishDynamicActivity");
			// The chosen names return as the "PublishDynamicResult" extra under request 0.
			startActivityForResult(launchIntent, 0);
			break;
		case R.id.iv_location_del:
			// Clears the attached location and restores the grey placeholder text.
			locationAddress = "";
			latitude = 0.0;
			longitude = 0.0;
			locationText.setText("插入位置");
			locationText.setTextColor(getResources().getColor(
					android.R.color.darker_gray));
			locationDeleteButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_dynamic);
		friendDao = new ChatDbOperate(this);
		// DataType from the caller overrides the default "1".
		dataType = getIntent().getStringExtra("DataType");
		// initViews must run before the group extras are applied, because applying them writes to
		// scopeText.
		initViews();
		launchIntent = getIntent();

		groupGuid = getIntent().getStringExtra("XhGroupGuid");
		groupName = getIntent().getStringExtra("XhGroupName");
		// When launched from a group, the scope is fixed to that group (",guid,2") and dataType
		// becomes "2".
		if (groupGuid != null && !"".equals(groupGuid)) {
			scopeCode = "," + groupGuid + ",2";
			dataType = "2";
		}
		if (groupName != null && !"".equals(groupName)) {
			scopeText.setText(groupName);
			scopeText.setTextColor(Color.parseColor("#ee9e23"));
			Drawable returnImage = getResources().getDrawable(
					R.drawable.department);
			scopeText.setCompoundDrawablesWithIntrinsicBounds(returnImage, null, null, null);
		}
	}

	@Override
	protected void onDestroy() {
		// 清空已选范围
		AppConfig.selectedDepartment = null;
		AppConfig.selectedGroup = null;
		super.onDestroy();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no images, taps do nothing. Position equal to size is the cell after the last
		// image; there only a toast is shown when the limit of nine is reached. Any other cell
		// opens that image's preview/delete screen.
		int size = AppConfig.selectedImagePaths.size();
		if (size != 0) {
			// 选择图片
			if (position == size) {
				if (size == 9)
					Toast.makeText(getApplicationContext(), "最多选择九张图片",
							Toast.LENGTH_SHORT).show();
			} else {
				// Previews are blocked while the progress bar shows an upload in progress.
				if (!progressBar.isShown()) {
					Intent intent = new Intent(this,
							PictureDeleteActivity.class);
					intent.putExtra("currentClick", position);
					intent.putExtra("postType", "PublishDynamicActivity");
					startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			launchIntent = intent;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the tag lets the next stop save the draft again.
		inputText.setTag(null);

		// A department selection wins over a group one; either sets scopeCode to ",guid,2" and
		// shows the name in orange.
		if (AppConfig.selectedDepartment != null) {
			scopeText.setText(AppConfig.selectedDepartment.getXhGroupName());
			scopeText.setTextColor(Color.parseColor("#ee9e23"));
			Drawable returnImage = getResources().getDrawable(
					R.drawable.department);
			scopeText.setCompoundDrawablesWithIntrinsicBounds(returnImage, null, null, null);
			scopeCode = "," + AppConfig.selectedDepartment.getXhGroupGuid() + ",2";
		} else if (AppConfig.selectedGroup != null) {
			scopeText.setText(AppConfig.selectedGroup.getXhGroupName());
			scopeText.setTextColor(Color.parseColor("#ee9e23"));
			Drawable returnImage = getResources().getDrawable(
					R.drawable.department);
			scopeText.setCompoundDrawablesWithIntrinsicBounds(returnImage, null, null, null);
			scopeCode = "," + AppConfig.selectedGroup.getXhGroupGuid() + ",2";
		}
		// @提及 人员组装到输入框
		if (AppConfig.mentionGroup != null) {
			String messageText = inputText.getText().toString();
			messageText += buildAtMentions();
			AppConfig.mentionGroup = null;
			inputText.setText(messageText);
			inputText.setSelection(messageText.length());
		}
		// Other screens may have changed the shared image list while this one was hidden.
		if (picAdapter != null)
			picAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		// The draft is saved before super.onStop; after back or cancel, the tag set in saveDraft
		// turns this call into a no-op.
		saveDraft();// 保存草稿箱
		super.onStop();
	}
}
