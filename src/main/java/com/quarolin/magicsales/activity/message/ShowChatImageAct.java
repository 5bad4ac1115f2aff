/*
 * Shows a chat image full screen. loadImageFromIntent resolves a local file from the "fileName"
 * extra, trying IMAGE_DIR and then FALLBACK_IMAGE_DIR. When a "fileUrl" extra is present and that
 * file exists, it looks for the larger "R_"-prefixed version: it uses the local copy if one
 * exists, or otherwise downloads it on the shared thread pool. initImageView then displays
 * whatever imagePath holds, or an error view. A long press is handled by ImageLongClickListener,
 * and the download and cancel buttons in actionDialog save the image through SaveImageTask.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ThreadPools;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.PhotoView;

import java.io.File;

/**
 * 显示图片详情
 * 
 */
public class ShowChatImageAct extends BaseActivity implements View.OnClickListener {
	String imagePath;

	AlertDialog actionDialog;
	PhotoView photoView;
	ProgressBar loadingBar;
	private final int maxImageSize = 400;

	/**
	 * 保存图片到本地
	 * 
	 * @param imagePath
	 */
	private void saveImageToLocal(String imagePath) {
		// Saving runs as a separate task, so the click handler returns right away.
		new SaveImageTask(this, imagePath).execute();
	}

	/**
	 * 显示大图
	 * 
	 * @param imageUrl
	 * @param largeImageOut
	 */
	private void loadLargeImage(String imageUrl, String largeImageOut) {
		// The progress bar is looked up and shown only when a download actually starts. When
		// offline, only a toast is shown and the image keeps its current resolution.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext(), false)) { // 有网络
			loadingBar = (ProgressBar) findViewById(R.id.pb_show_image_loading);
			loadingBar.setVisibility(View.VISIBLE);
			ImageDownloadRunnable  imageRunnable = new ImageDownloadRunnable(this, imageUrl, largeImageOut);
			ThreadPools.getDefaultPool().execute(imageRunnable);
		} else {
			ToastUtil.showSingleToast(getApplicationContext(), "网络连接出错，无法加载大图");
		}
	}

	
	/**
	 * Created together with the activity and passed the activity, so code posting to it can reach
	 * this screen.
	 */
	Handler imageHandler = new ShowImageHandler(ShowChatImageAct.this);
    /**
     * 初始化imageview，设置图片内容
     */
	private void initImageView() {
		photoView = (PhotoView) findViewById(R.id.iv_chat_image);
		ImageView imageError = (ImageView) findViewById(R.id.pb_chat_image_load_error);
		// Checks existence again because imagePath may hold the fallback path, which can also be
		// missing.
		if (imagePath != null && new File(imagePath).exists()) {
			photoView.setVisibility(View.VISIBLE);
			imageError.setVisibility(View.GONE);
			photoView.setImageURI(Uri.parse(imagePath));
			photoView.setOnLongClickListener(new ImageLongClickListener(ShowChatImageAct.this));
		} else {
			photoView.setVisibility(View.GONE);
			imageError.setVisibility(View.VISIBLE);
			ToastUtil.showToast(getApplicationContext(), R.string.image_error);
		}
	}

	/**
	 * 根据消息内容和图片类型获取图片
	 * 
	 */
	private void loadImageFromIntent() {
		Intent intent = getIntent();
		String imageUrl = null;
		String largeImageOut = null;
		// 设置图片文件名
		String fileName = intent
				.getStringExtra("fileName");
		// Plain string concatenation: if the "fileName" extra is absent, the path ends in the text
		// "null".
		imagePath = AppPaths.IMAGE_DIR + fileName;
		File file = new File(imagePath);
		if (!file.exists()) {// 如何本地原图不存在
			imagePath = AppPaths.FALLBACK_IMAGE_DIR + fileName;
		}

		String fileUrl = intent.getStringExtra("fileUrl");
		// With no URL, or no local file, the large image is not looked for; imageUrl stays null
		// and nothing is downloaded.
		if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(imagePath)
				|| !(new File(imagePath).exists())) {
		} else {
			// Splits the URL at its last slash. For "dir/x.jpg" this gives folderPath "dir/" and
			// urlFileName "x.jpg", so the local target is IMAGE_DIR + "R_x.jpg" and the download
			// URL is "dir/R_x.jpg". If there is no slash, folderPath is "" and urlFileName is the
			// whole string.
			String folderPath = fileUrl.substring(0,
					fileUrl.lastIndexOf("/") + 1);
			String urlFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
			largeImageOut = AppPaths.IMAGE_DIR + "R_" + urlFileName;
			if ((new File(largeImageOut)).exists()) {
				// An existing large copy replaces the small image right away, so no download is
				// needed.
				imagePath = largeImageOut;
			} else {
				imageUrl = folderPath + "R_" + urlFileName;
			}
		}
		Logger.info("ShowChatImageAct", "imagePath = " + imagePath
				+ " imageUrl = " + imageUrl);
		if (!TextUtils.isEmpty(imageUrl)) {
			// 加载大图
			loadLargeImage(imageUrl, largeImageOut);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_download: // 保存到本地
			// With a missing file, an error toast is shown instead of saving. With a null path
			// nothing happens, but the dialog is still dismissed.
			if (imagePath != null) {
				File file = new File(imagePath);
				if (file.exists()) {
					saveImageToLocal(imagePath);
				} else {
					ToastUtil.showToast(getApplicationContext(),
							R.string.save2local_error);
				}
			}
			// actionDialog must be non-null when either of its buttons is clicked.
			actionDialog.dismiss();
			break;
		case R.id.iv_cancle: // 取消
			actionDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info("ShowChatImageAct", "onConfigurationChanged");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("ShowChatImageAct", "onCreate");
		setContentView(R.layout.activity_show_image);
		// Must run before initImageView, which displays the imagePath that this method settles on.
		loadImageFromIntent();
		initImageView();
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before teardown avoids leaking its window.
		if (actionDialog != null && actionDialog.isShowing()) {
			actionDialog.dismiss();
		}
		super.destroyActivity();
		Logger.info("ShowChatImageAct", "onDestroy");
	}
	
	/**
	 * This and the remaining lifecycle overrides only call super and log the event.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Logger.info("ShowChatImageAct", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.info("ShowChatImageAct", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info("ShowChatImageAct", "onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info("ShowChatImageAct", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.info("ShowChatImageAct", "onStop");
	}
}
