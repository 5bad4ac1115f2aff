/*
 * Makes the tapped schedule type the default by setting "True" on it and "False" on all others. It
 * persists the list through dbHelper.saveScheduleTypes, keyed by the current user and the
 * activity's dataType, then refreshes the list and closes ScheduleTypeActivity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import com.quarolin.magicsales.AppConstants;

class ScheduleTypeClickListener implements View.OnClickListener {

    final ScheduleTypeAdapter adapter;
    final int position;

    ScheduleTypeClickListener(ScheduleTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.activity.scheduleTypes.size(); i++) {
            if (position == i) {
                adapter.activity.scheduleTypes.get(position).setIsDefault("True");
            } else {
                adapter.activity.scheduleTypes.get(i).setIsDefault("False");
            }
        }
        adapter.activity.dbHelper.saveScheduleTypes(AppConstants.userGuid, adapter.activity.dataType, adapter.activity.scheduleTypes);
        adapter.notifyDataSetChanged();
        adapter.activity.finish();
    }
}
