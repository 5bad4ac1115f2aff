/*
 * Caches the single picture view of a grid row, so a recycled row is rebound without a fresh
 * lookup.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;

class AddSignImageHolder {
    ImageView image;
    final AddSignActivity activity;

    AddSignImageHolder(AddSignActivity activity) {
        this.activity = activity;
    }
}
