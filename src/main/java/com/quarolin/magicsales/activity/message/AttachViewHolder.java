/*
 * Holds the thumbnail view of one attachment grid cell, stored as the cell's tag.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;

class AttachViewHolder {

    ImageView imageView;

    final WriteEmailActivity activity;

    AttachViewHolder(WriteEmailActivity activity) {
        this.activity = activity;

    }

}
