/*
 * Toggles the progress bar of the head-image viewer while the image loader fetches a picture. It
 * shows the bar when loading starts and hides it when loading completes.
 */
package com.quarolin.magicsales.activity.my;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HeadImageLoadingListener implements ImageLoadingListener {

    final ShowUserHeadActivity activity;

    HeadImageLoadingListener(ShowUserHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * On failure or cancellation the bar keeps the visibility set by onLoadingStarted.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // INVISIBLE hides the bar but keeps its space in the layout.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
