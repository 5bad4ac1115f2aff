/*
 * Lets the user enter a title and a link, optionally attach a cover image, and hands the title and
 * link to an upload task. onClick routes every tap. The post button validates both fields and the
 * link pattern before uploadLink starts a LinkUploadTask. The cover image opens a dialog whose
 * buttons launch either the camera (request 57) or the shared picture chooser (request 56).
 * onActivityResult then takes the chosen picture from AppConfig.selectedImagePaths, or the
 * captured file named by photoFileName, stores its path in coverPath and previews it.
 */
package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.message.ChooseMainActivity;
import com.quarolin.magicsales.util.FileUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareLinkActivity extends BaseActivity implements View.OnClickListener {
	private EditText titleEdit, linkEdit;
	private ImageView coverImage;
	/**
	 * Name of the file the camera writes to, set just before the capture intent starts and read
	 * back for request 57. Because it is static, a new instance of this activity still sees it
	 * while the process lives.
	 */
	private static String photoFileName;
	private Dialog dialog;
	private String title, link;
	/**
	 * Absolute path of the chosen or captured cover; it is set only in onActivityResult.
	 */
	String coverPath;
	ProgressBar progressBar;
	TextView postText;
	private TextView descText;
	/**
	 * Sampled RGB_565 decoding with memory and disk caching, used each time the cover preview is
	 * displayed.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build();

	/**
	 * Builds a LinkUploadTask, passing this activity as both of its first two arguments; onClick
	 * has already validated the title and link.
	 */
	private void uploadLink(String title, String link) {
		LinkUploadTask uploadTask = new LinkUploadTask(this, this, title, link);
		uploadTask.start();
	}

	private void initViews() {

		descText = (TextView) findViewById(R.id.tv_desc);
		descText.setText("添加封面(选填)");
		findViewById(R.id.ib_share_link_return).setOnClickListener(this);
		postText = (TextView) findViewById(R.id.tv_share_link_post);
		postText.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.et_share_title);
		linkEdit = (EditText) findViewById(R.id.et_share_link);
		coverImage = (ImageView) findViewById(R.id.iv_add);
		coverImage.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.pb_studyadd);

	}

	/**
	 * The dialog's three buttons report to this activity's onClick, and its window is stretched to
	 * the full display width.
	 */
	public void showPhotoDialog() {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View view = View
				.inflate(getApplicationContext(),
						R.layout.popwindow_userinfo_uicon, null);
		view.findViewById(R.id.iv_userinfo_takepic).setOnClickListener(this);
		view.findViewById(R.id.iv_userinfo_choosepic).setOnClickListener(this);
		view.findViewById(R.id.iv_userinfo_cancle).setOnClickListener(this);
		Window window = dialog.getWindow();
		window.setContentView(view);
		window.setWindowAnimations(R.style.DialogAnimStyle);

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		window.setAttributes(lp);
	}

	/**
	 * Marks AppConfig as choosing a picture before opening the chooser with request code 56; the
	 * flag is cleared again in onActivityResult.
	 */
	protected void openImagePicker() {
		AppConfig.isChoosingPicture = true;
		Intent i = new Intent(ShareLinkActivity.this, ChooseMainActivity.class);
		startActivityForResult(i, 56);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 56:
			AppConfig.isChoosingPicture = false;
			// The chooser hands back its result through AppConfig.selectedImagePaths rather than
			// the Intent. Only the first path is used, and the list is cleared so a later return
			// cannot pick the same path up again.
			if (AppConfig.selectedImagePaths != null
					&& AppConfig.selectedImagePaths.size() > 0) {
				descText.setText("点击图片进行更换");
				coverPath = AppConfig.selectedImagePaths.get(0);
				imageLoader.displayImage("file://" + coverPath, coverImage,
						imageOptions, null);
				AppConfig.selectedImagePaths.clear();
			}
			break;
		case 57: // 打开相机返回
			// An empty or null name means no capture was prepared in this process, so there is no
			// file to look for.
			if (TextUtils.isEmpty(photoFileName)) {
				ToastUtil.showToast(getApplicationContext(), "照片拍摄失败");
				break;
			}
			File file = new File(AppPaths.imageDir, photoFileName);
			// The file is processed before the existence check, and the preview changes only if
			// the file exists; a capture that produced no file leaves the current cover as it was.
			FileUtil.processImageFile(AppPaths.imageDir + photoFileName, true);

			if (file.exists()) {
				descText.setText("点击图片进行更换");
				coverPath = file.getAbsolutePath();
				imageLoader.displayImage("file://" + coverPath, coverImage,
						imageOptions, null);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_share_link_return:
			finish();
			break;
		case R.id.tv_share_link_post:
			title = titleEdit.getText().toString();
			link = linkEdit.getText().toString();
			// Checks run in order and stop at the first failure: empty title, then empty link,
			// then a pattern mismatch. Only a link that passes all three reaches uploadLink.
			if (TextUtils.isEmpty(title)) {
				ToastUtil.showToast(this, "标题不能为空");
				break;
			}
			if (TextUtils.isEmpty(link)) {
				ToastUtil.showToast(this, "请复制链接");
				break;
			}
			String regex = "^(https?|ftp|file|www|http)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
			Pattern patt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			Matcher matcher = patt.matcher(link);
			if (!matcher.matches()) {
				ToastUtil.showToast(this, "请复制正确的链接");
				break;
			}
			uploadLink(title, link);

			break;
		case R.id.iv_add:
			showPhotoDialog();
			break;
		case R.id.iv_userinfo_takepic:
			// These buttons exist only inside the dialog built by showPhotoDialog, so dialog is
			// set whenever they are tapped, and each one dismisses it first.
			dialog.dismiss();
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					// A millisecond timestamp gives the capture file a fresh name such as
					// 1500000000000.png. It is stored before the intent starts so that request 57
					// can rebuild the path.
					photoFileName = String.valueOf(new Date().getTime())
							+ ".png";
					// 创建该路径上的文件夹们，不存在的。若存在则不会执行内部代码
					File imageDir = new File(AppPaths.imageDir);
					if (!imageDir.exists())
						imageDir.mkdirs();

					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT set, the camera app writes the full image to this file URI
					// instead of returning a thumbnail.
					Uri uri = Uri.fromFile(new File(imageDir, photoFileName));
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, 57);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					ToastUtil.showToast(getApplicationContext(), "未找到相机应用");
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "请挂载SD卡！");
			}
			break;
		case R.id.iv_userinfo_choosepic:
			dialog.dismiss();
			openImagePicker();
			break;
		case R.id.iv_userinfo_cancle:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_link);
		// initViews must run after setContentView, because it looks up views in this layout.
		initViews();
	}

}
