/*
 * Click handler that resets calendarCurrent to the current time, aligns it with alignToWeekStart,
 * then rebuilds the flipper into calendarMain through addCalendarFlipper.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import java.util.Calendar;

class TodayClickListener implements View.OnClickListener {
    final OtherScheduleActiviity activity;

    TodayClickListener(OtherScheduleActiviity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarCurrent = Calendar.getInstance();
        activity.alignToWeekStart();
        activity.addCalendarFlipper(activity.calendarMain);
    }
}
