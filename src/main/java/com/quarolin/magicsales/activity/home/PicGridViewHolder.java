/*
 * Caches the picture ImageView of one grid cell so that recycled cells skip findViewById.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;

class PicGridViewHolder {
    ImageView picImage;
    final PublishDynamicActivity activity;

    PicGridViewHolder(PublishDynamicActivity activity) {
        this.activity = activity;
    }
}
