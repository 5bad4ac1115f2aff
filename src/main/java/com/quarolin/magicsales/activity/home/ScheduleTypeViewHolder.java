/*
 * Keeps the name, tick, colour circle and container views of an item_lv_schedule_type row, so
 * ScheduleTypeAdapter can rebind recycled rows.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class ScheduleTypeViewHolder {

    TextView nameView;
    ImageView checkIcon;
    CircularImageView colorView;
    RelativeLayout container;
    final ScheduleTypeActivity activity;

    ScheduleTypeViewHolder(ScheduleTypeActivity activity) {
        this.activity = activity;
    }
}
