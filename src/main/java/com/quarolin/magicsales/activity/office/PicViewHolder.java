/*
 * Holds the image view of one selected-picture tile so SelectedPicAdapter can reuse it.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.ImageView;

class PicViewHolder {
    PicViewHolder(DynamicTransmitActivity activity){
        this.activity=activity;
    }
    final DynamicTransmitActivity activity;
    ImageView image;
}
