/*
 * Row click handler that flips a schedule type's IsDefault flag and redraws the list, so the check
 * mark follows the new value.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import com.quarolin.magicsales.bean.home.ScheduleType;

class ScheduleTypeToggleListener implements View.OnClickListener {
    final AdvancedSearchTypeAdapter adapter;
    final ScheduleType type;

    ScheduleTypeToggleListener(AdvancedSearchTypeAdapter adapter, ScheduleType type) {
        this.adapter = adapter;
        this.type = type;
    }

    public void onClick(View v) {
        // Only True becomes False. Any other value, including unexpected text, becomes True.
        if (type.getIsDefault().equals("True")) {
            type.setIsDefault("False");
        } else {
            type.setIsDefault("True");
        }
        adapter.notifyDataSetChanged();
    }
}
