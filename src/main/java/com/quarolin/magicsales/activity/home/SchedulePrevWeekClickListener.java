/*
 * Sets the right-slide animations before showPrevious so that this switch uses them, then moves
 * the calendar back by calling showPreviousMonth on MyScheduleActiviity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class SchedulePrevWeekClickListener implements View.OnClickListener
{
  final MyScheduleActiviity activity;

  SchedulePrevWeekClickListener( MyScheduleActiviity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    activity.calendarFlipper.setInAnimation( activity.slideRightInAnim );
    activity.calendarFlipper.setOutAnimation( activity.slideRightOutAnim );
    activity.calendarFlipper.showPrevious();
    activity.showPreviousMonth();
  }
}
