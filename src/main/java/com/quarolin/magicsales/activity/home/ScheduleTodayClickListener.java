/*
 * Returns the schedule calendar to the current date. It resets the activity's calendar to now,
 * calls alignToWeekStart and then rebuilds the calendar view inside calendarLayout.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import java.util.Calendar;

class ScheduleTodayClickListener implements View.OnClickListener
{
  final MyScheduleActiviity activity;

  ScheduleTodayClickListener( MyScheduleActiviity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    activity.calendar = Calendar.getInstance();
    activity.alignToWeekStart();
    activity.initCalendarView( activity.calendarLayout );
  }
}
