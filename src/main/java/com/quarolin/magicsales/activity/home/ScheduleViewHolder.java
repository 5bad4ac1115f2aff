/*
 * Keeps the views of an item_lv_no_confirm_schedule row, so ScheduleListAdapter can rebind
 * recycled rows. receptView carries the accept click.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ScheduleViewHolder {
    TextView nameView;
    TextView dateView;
    TextView inviterView;
    TextView receptView;
    RelativeLayout container;
    final ScheduleNoConfirmActivity activity;

    ScheduleViewHolder(ScheduleNoConfirmActivity activity) {
        this.activity = activity;
    }
}
