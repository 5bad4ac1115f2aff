/*
 * Holds the container, name and tick views of an item_lv_set_repeat row, so RepeatAdapter can
 * rebind recycled rows.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RepeatViewHolder {

    RelativeLayout container;
    TextView nameView;
    ImageView selectedIcon;
    final SetRepeatActivity activity;

    RepeatViewHolder(SetRepeatActivity activity) {
        this.activity = activity;
    }
}
