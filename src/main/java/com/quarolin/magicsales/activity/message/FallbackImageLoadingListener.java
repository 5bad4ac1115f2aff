/*
 * Retries a failed thumbnail by loading the image at the item's file path into the same view.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.quarolin.magicsales.bean.ImageItem;

/**
 * 缩略图加载失败时，改用原图路径加载到同一个控件
 */
class FallbackImageLoadingListener extends SimpleImageLoadingListener {
	final ImageGridAdapter adapter;
	final int position;

	FallbackImageLoadingListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The item is looked up again by position at failure time, so the adapter's images list
		// must still hold that position.
		ImageItem item = adapter.activity.images.get(position);
		// A null listener is passed here, so a second failure does not trigger another retry.
		adapter.activity.imageLoader.displayImage("file://" + item.imagePath, (ImageView) view,
				adapter.activity.imageOptions, null);
	}
}
