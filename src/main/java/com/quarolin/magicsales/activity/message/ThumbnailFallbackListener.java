/*
 * Loads a folder's first full image when loading its thumbnail fails.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbnailFallbackListener extends SimpleImageLoadingListener {

    final String imagePath;
    private final BucketAdapter adapter;

    ThumbnailFallbackListener(BucketAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Uses the same view and display options as the failed thumbnail request. It passes no
        // listener, so a failure here triggers no further retry.
        adapter.activity.imageLoader.displayImage("file://" + imagePath, (ImageView) view, adapter.activity.displayOptions, null);
    }
}
