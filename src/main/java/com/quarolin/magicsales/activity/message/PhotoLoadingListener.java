/*
 * Image-loading callbacks for one pager page. The page's spinner is shown when loading starts and
 * hidden on completion or failure. On failure, the loader's FailReason type is mapped to a short
 * message, which is shown as a toast using the application context of the adapter's activity. A
 * failure type not listed in the switch leaves the message null.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoLoadingListener extends SimpleImageLoadingListener {

	PhotoLoadingListener(PhotoPagerAdapter photoPagerAdapter,
			ProgressBar progressBar) {
		this.adapter = photoPagerAdapter;
		this.progressBar = progressBar;
	}

	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		String message = null;
		switch (failReason.getType()) {
		case IO_ERROR:
			message = "读取图片失败";
			break;
		case DECODING_ERROR:
			message = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			message = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		}

		Toast.makeText(adapter.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

		// The spinner is hidden only after the toast is shown, so a failed page does not keep
		// spinning.
		progressBar.setVisibility(View.GONE);
	}

	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
	final PhotoPagerAdapter adapter;
	final ProgressBar progressBar;
}
