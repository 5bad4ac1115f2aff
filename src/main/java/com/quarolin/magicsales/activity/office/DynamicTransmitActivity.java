/*
 * Shows the post being forwarded (author name, head icon, content with mention spans) above an
 * input box, a picture grid and location and scope rows. Each picker screen is opened with
 * startActivityForResult, and its request code (0 mention, 56 album, 57 camera, 58 location, 59
 * scope) is handled in onActivityResult. Scope groups, mention groups and picture paths also
 * arrive through static AppConfig fields, which onResume reads back. Publishing hands the typed
 * text to a TransmitNoteThread, whose outcome is routed through transmitHandler. The shared
 * picture list is static, so it outlives this screen and is cleared on cancel and back.
 */
package com.quarolin.magicsales.activity.office;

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
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.activity.home.LocationActivity;
import com.quarolin.magicsales.activity.home.PublishScopeActivity;
import com.quarolin.magicsales.activity.message.ChooseMainActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.PostStore;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.SmiliesEditText;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Forwards an existing Post with optional text, pictures, location and scope. Selected pictures
 * live in the static AppConfig.selectedImagePaths list shared with the picker screens, and this
 * screen caps it at 9.
 */
public class DynamicTransmitActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	SmiliesEditText inputText;
	private TextView cancelView;
	TextView publishView;
	private TextView scopeView;
	private TextView locationView;
	private ImageView cameraButton;
	private ImageView albumButton;

	/**
	 * Scope as comma-separated name, guid and number; the public case has an empty guid and 4,
	 * while onResume writes ",guid,2" for a chosen group or department.
	 */
	String scopeValue = "所有人,,4";
	private String scope = "all";
	private GridView pictureGrid;
	private SelectedPicAdapter pictureAdapter;
	/**
	 * Static, so it is shared by all instances; it is set just before the camera is launched and
	 * read back under request code 57.
	 */
	private static String photoFileName;
	private Intent launchIntent;
	int itemWidth;
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).build();
	private String address = "";
	private double latitude;
	private double longitude;
	Post post;
	String dataType;
	PostStore dynamicDao;
	ProgressBar loadingBar;
	/**
	 * Receives the result posted by TransmitNoteThread, holding a reference to this activity.
	 */
	Handler transmitHandler = new TransmitResultHandler(this);
	ChatDbOperate friendDao;

	private void initViews() {
		dynamicDao = new PostStore(getApplicationContext());

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 屏幕宽度
		float density = dm.density;
		// Screen width minus 19 dp in pixels, e.g. 1080 px at density 3 gives 1080 - 57 = 1023.
		itemWidth = dm.widthPixels - (int) (19 * density);

		ImageView head_iv = (ImageView) findViewById(R.id.iv_head_icon);
		TextView name_tv = (TextView) findViewById(R.id.tv_name);
		TextView content_tv = (TextView) findViewById(R.id.tv_content);
		
		name_tv.setText(post.getNoteFromUserName());
		
		SpannableString spannable = MessageTextUtil.buildMentionSpans(post.getNoteContent(), activityContext, this);
		content_tv.setText(spannable);
		
		imageLoader.displayImage(post.getNoteFromUserHeadIcon(), head_iv, imageOptions, null);

		loadingBar = (ProgressBar) findViewById(R.id.pb_login_loading);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		publishView = (TextView) findViewById(R.id.tv_publish);
		inputText = (SmiliesEditText) findViewById(R.id.set_input_text);
		pictureGrid = (GridView) findViewById(R.id.gv_choose_pic);
		locationView = (TextView) findViewById(R.id.tv_insert_location); // 插入地理位置
		
		scopeView = (TextView) findViewById(R.id.tv_public_scope); // 选择发布范围
		cameraButton = (ImageView) findViewById(R.id.iv_add_from_camera);
		albumButton = (ImageView) findViewById(R.id.iv_add_from_photo_album);

		findViewById(R.id.tv_at).setOnClickListener(this);
		cancelView.setOnClickListener(this);
		publishView.setOnClickListener(this);
		locationView.setOnClickListener(this);
		scopeView.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		pictureAdapter = new SelectedPicAdapter(this);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(this);
	}

	protected void chooseFromAlbum() {
		// Flag stays true while the album picker is open and is reset when request 56 returns.
		AppConfig.isChoosingPicture = true;
		Intent intent = new Intent(this, ChooseMainActivity.class);
		startActivityForResult(intent, 56);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 56:
			AppConfig.isChoosingPicture = false;
			// The album picker adds to the shared AppConfig.selectedImagePaths itself, so only a
			// grid refresh is needed here.
			pictureAdapter.notifyDataSetChanged();
			break;

		case 57:
			// With no recorded file name there is nothing to look for, so a failure toast is
			// shown.
			if(TextUtils.isEmpty(photoFileName)){
				ToastUtil.showSingleToast(getApplicationContext(), "照片拍摄失败");
				return;
			}
			File file = new File(AppPaths.photoDir, photoFileName);
			ImageUtil.saveImageBytesToFile(AppPaths.photoDir + photoFileName, true);
			// The path is added only if the camera actually wrote the file, so a cancelled capture
			// adds nothing.
			if (file.exists()) {
				AppConfig.selectedImagePaths.add(file.getAbsolutePath());
				pictureAdapter.notifyDataSetChanged();
			}
			Logger.info("DynamicTransmitActivity", "拍照: "+AppConfig.selectedImagePaths.size());
			break;
		case 58:
			// Location results carry addrStr, latitude and longitude extras; a missing intent or
			// bundle leaves the previous location unchanged.
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					address = bundle.getString("addrStr");
					latitude = bundle.getDouble("latitude");
					longitude = bundle.getDouble("longitude");
					locationView.setText(address);
					Logger.info("DynamicTransmitActivity", "addrStr: "+address+"  latitude: "+latitude+"  longitude: "+longitude);
				}
			}
			break;
		case 59:
			if (data != null) {
				Bundle bundle = data.getExtras();
				// The chosen scope is stored, but the label and scopeValue are reset to everyone
				// and selectedGroup is cleared; onResume runs after this and rewrites the label
				// from the AppConfig selections.
				scope = bundle.getString("scope");
				scopeView.setText("所有人");
				AppConfig.selectedGroup = null;
				scopeValue = "所有人,,4";
			}
			break;
		case 0:
			// Request 0 is the mention picker: its returned text is appended to what is already
			// typed, and the cursor is moved to the end.
			String dynamicInputContent = inputText.getText().toString();
			if(data != null) {
				String mentionFriendSpans = data.getStringExtra("DynamicTransmitResult");
				dynamicInputContent += mentionFriendSpans;
			}
			inputText.setText(dynamicInputContent);
			inputText.setSelection(dynamicInputContent.length());
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing the shared list keeps the next compose screen from starting with these
		// pictures.
		AppConfig.selectedImagePaths.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			AppConfig.selectedImagePaths.clear();
			finish();
			break;

		case R.id.tv_publish:
			submitDynamic(v);
			break;
			
		case R.id.tv_insert_location:
			launchIntent = new Intent(this, LocationActivity.class);
			launchIntent.putExtra("type_from", "PulishDynamicActivity"); // 从发布日志界面点击插入位置跳转到地图界面
			startActivityForResult(launchIntent, 58);
			break;
			
		case R.id.tv_public_scope:
			launchIntent = new Intent(this, PublishScopeActivity.class);
			launchIntent.putExtra("Scope", scope);
			startActivityForResult(launchIntent, 59);
			break;
			
		case R.id.iv_add_from_camera:
			// The cap of 9 is checked before the camera is launched; the album button below
			// repeats the same check.
			if (AppConfig.selectedImagePaths.size() >= 9) {
				ToastUtil.showSingleToast(this, "最多选择9张");
				break;
			} else {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					try {
						// The file name is the current time in milliseconds plus .png, so
						// successive captures get distinct names.
						photoFileName = String.valueOf((new Date()).getTime()) + ".png";
						File dir = new File(AppPaths.photoDir);
						if (!dir.exists()) {
							dir.mkdirs();
						}
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// EXTRA_OUTPUT makes the camera app write the full image to this file,
						// which request 57 then looks up by photoFileName.
						Uri uri = Uri.fromFile(new File(dir, photoFileName));
						intent.putExtra("orientation", 0);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, 57);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
						ToastUtil.showSingleToast(getApplicationContext(), "未找到相机应用");
					}
				} else {
					ToastUtil.showSingleToast(getApplicationContext(), "请挂载SD卡！");
				}
			}
			break;
			
		case R.id.iv_add_from_photo_album:
			if (AppConfig.selectedImagePaths.size() >= 9) {
				ToastUtil.showSingleToast(this, "最多选择9张");
				break;
			} else {
				chooseFromAlbum();
			}
			break;
			
		case R.id.tv_at:
			launchIntent = new Intent(this, EditParticipantActivity2.class);
			launchIntent.putExtra("FromActivity", "DynamicTransmitActivity");
			startActivityForResult(launchIntent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_transmit);
		post = (Post) getIntent().getSerializableExtra("post");
		dataType = getIntent().getStringExtra("DataType");
		initViews();
		friendDao = new ChatDbOperate(this);
	}

	@Override
	protected void onDestroy() {
		AppConfig.selectedGroup = null;
		AppConfig.selectedDepartment = null;
		
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// With an empty list, taps do nothing. A tap at position == size (the cell after the last
		// picture) only warns when 9 are chosen. Any other position opens PictureDeleteActivity
		// with that index, unless the loading bar shows a publish in progress.
		int size = AppConfig.selectedImagePaths.size();
		if (size != 0) {
			if (position == size) {
				if (size == 9) {
					Toast.makeText(getApplicationContext(), "最多选择九张图片", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (!loadingBar.isShown()) {
					Intent intent = new Intent(this, PictureDeleteActivity.class);
					intent.putExtra("currentClick", position);
					startActivity(intent);
				}
			}

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String location = intent.getStringExtra("location");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A selected group takes precedence over a department; with neither, the scope falls back
		// to public and scopeValue to the everyone form.
		if(AppConfig.selectedGroup != null) {
			scopeView.setText(AppConfig.selectedGroup.getXhGroupName());
			scopeView.setTextColor(Color.parseColor("#ee9e23"));
			Drawable department = this.getResources().getDrawable(R.drawable.department);
			scopeView.setCompoundDrawablesWithIntrinsicBounds(department, null, null, null);
			scopeValue = "," + AppConfig.selectedGroup.getXhGroupGuid() + ",2";
		} else if(AppConfig.selectedDepartment != null) {
			scopeView.setText(AppConfig.selectedDepartment.getXhGroupName());
			scopeView.setTextColor(Color.parseColor("#ee9e23"));
			Drawable department = this.getResources().getDrawable(R.drawable.department);
			scopeView.setCompoundDrawablesWithIntrinsicBounds(department, null, null, null);
			scopeValue = "," + AppConfig.selectedDepartment.getXhGroupGuid() + ",2";
		} else {
			scopeView.setText("公开");
			scopeView.setTextColor(getResources().getColor(R.color.blue_719ecc));
			Drawable feed = this.getResources().getDrawable(R.drawable.public_feed);
			scopeView.setCompoundDrawablesWithIntrinsicBounds(feed, null, null, null);
			scopeValue = "所有人,,4";
		}
		
		// mentionGroup is set by another screen. Its members are appended as mentions, and the
		// field is cleared so they are added only once.
		if(AppConfig.mentionGroup != null) {
			String originContent = inputText.getText().toString();
			String mentionFriendText = buildMentionText();
			mentionFriendText = originContent + mentionFriendText;
			AppConfig.mentionGroup = null;
			inputText.setText(mentionFriendText);
			inputText.setSelection(mentionFriendText.length());
		}
		
		if(pictureAdapter != null) {
			// Refreshes the grid so changes made to the shared picture list while other screens
			// were in front are shown.
			pictureAdapter.notifyDataSetChanged();
		}
	}
	
	private void submitDynamic(View submit_btn) {

		String text = inputText.getText().toString();
		// Text is required; pictures alone do not allow publishing.
		if (!TextUtils.isEmpty(text)) {
			// Disabling the button and showing the loading bar blocks a second submit, and the
			// visible bar also blocks grid taps in onItemClick.
			submit_btn.setEnabled(false);
			loadingBar.setVisibility(View.VISIBLE);

			new TransmitNoteThread(this, text).start();
		} else {
			Toast.makeText(getApplicationContext(), R.string.publishDynamic_no_messge, Toast.LENGTH_SHORT).show();
		}
	}
	
	private String buildMentionText() {
		String mentionFriendText = "";
		String groupid = AppConfig.mentionGroup.getXhGroupGuid();
		if(groupid == null) {
			groupid = "";
		}
		List<FriendInfo> mentionFriend = friendDao.findAllGroupFriends(groupid, "1");
		if(mentionFriend != null && mentionFriend.size() > 0) {
			for(FriendInfo info : mentionFriend) {
				mentionFriendText += "@" + info.getXhRealUserName() + " ";
			}
		}
		return mentionFriendText;
	}

}
