/*
 * Takes the image location from the imagePath intent extra, shows it in the PhotoView through the
 * image loader and offers a download button. Downloads run in a DownloadFileTask with this
 * activity as the DownloadCallback, so only a failure produces a message.
 */
package com.quarolin.magicsales.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.DownloadCallback;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.PhotoView;

import java.io.File;

/**
 * Shows a user's avatar full screen and saves it to AppPaths.downloadDir/download on request. onProgress and
 * onSuccess do nothing.
 */
public class ShowUserHeadActivity extends BaseActivity implements
		View.OnClickListener,DownloadCallback {

	private ImageView goBackButton; // 返回按钮
	private PhotoView photoView;
	private DisplayImageOptions options;
	String imagePath;
	private TextView downloadButton;
	ProgressBar progressBar;
	// 文件下载callback
	@Override
	public void onProgress(int progress) {
		
	}


	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure() {
		ToastUtil.showSingleToast(getApplicationContext(), "下载程序出错！请检查网络或SD是否正常！");
	}

	// 初始化控件
	private void initViews() {
		goBackButton = (ImageView) findViewById(R.id.goback);
		photoView = (PhotoView) findViewById(R.id.photoView);
		downloadButton = (TextView) findViewById(R.id.tv_download_pic);
		progressBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		goBackButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		// Without the extra the view stays empty and the download button does nothing.
		if(imagePath !=null){
			imageLoader.displayImage(imagePath, photoView, options, new HeadImageLoadingListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.tv_download_pic:
			// 下载图片
			if (imagePath == null) {
				break;
			}
			// The saved file takes the last path segment, e.g. .../head/u1.jpg gives u1.jpg,
			// placed under downloadDir joined directly to download with no separator between them.
			String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
			File momo_file = new File(AppPaths.downloadDir + "download" + File.separator + filename);
			// An existing file with that name counts as already downloaded, and only its folder is
			// reported.
			if (momo_file.exists()) {
				ToastUtil.showSingleToast(ShowUserHeadActivity.this,
						"文件已下载到" + momo_file.getParent());
			} else {
				// Parent folders are created before the task starts writing the file.
				momo_file.getParentFile().mkdirs();
				DownloadFileTask task = new DownloadFileTask(ShowUserHeadActivity.this, ShowUserHeadActivity.this,filename,momo_file);
				task.start();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_userhead);

		// Options must be built before initViews passes them to displayImage; default_head covers
		// an empty URI and failed loads, RGB_565 uses two bytes per pixel, and images fade in over
		// 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head).resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		imagePath = getIntent().getStringExtra("imagePath");
		initViews();

	}
}
