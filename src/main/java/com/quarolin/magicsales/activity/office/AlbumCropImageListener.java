/*
 * Passes the bitmap from a finished image-loader request to the activity's showCropBitmap; every
 * other loading callback keeps the library's empty default.
 */
package com.quarolin.magicsales.activity.office;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AlbumCropImageListener
        extends SimpleImageLoadingListener
{
    final AlbumCropActivity activity;
    AlbumCropImageListener(AlbumCropActivity activity){
        this.activity = activity;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // The imageUri and view are ignored; only the decoded bitmap is passed on.
        this.activity.showCropBitmap(bitmap);
    }
}
