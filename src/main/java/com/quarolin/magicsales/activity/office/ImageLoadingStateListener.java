/*
 * Ties one page's image load to ShowImageAct's single progress bar: shown when a load starts,
 * hidden when it completes. Cancelled and failed loads leave the bar as it is.
 */
package com.quarolin.magicsales.activity.office;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingStateListener implements ImageLoadingListener{
	
	private ImagePagerAdapter adapter = null;
	
	public ImageLoadingStateListener(ImagePagerAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// All pages share this one bar, so any page finishing hides it even if another page is
		// still loading.
		adapter.activity.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		adapter.activity.progressBar.setVisibility(View.VISIBLE);
	}
	
}
