/*
 * Sets the left-slide in and out animations before showNext so that this switch uses them, then
 * calls showNextMonth on MyScheduleActiviity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class ScheduleNextWeekClickListener implements View.OnClickListener
{
  final MyScheduleActiviity activity;

  ScheduleNextWeekClickListener( MyScheduleActiviity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    activity.calendarFlipper.setInAnimation( activity.slideLeftInAnim );
    activity.calendarFlipper.setOutAnimation( activity.slideLeftOutAnim );
    activity.calendarFlipper.showNext();
    activity.showNextMonth();
  }
}
