/*
 * Sets the left-slide animations on the calendar flipper, shows its next child and then calls
 * nextYear on MyScheduleActiviity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * Flips forward one year (the next-year button).
 */
class ScheduleNextClickListener implements View.OnClickListener
{
  final MyScheduleActiviity activity;

  ScheduleNextClickListener( MyScheduleActiviity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    // The animations are set before showNext so that they apply to this switch.
    activity.calendarFlipper.setInAnimation( activity.slideLeftInAnim );
    activity.calendarFlipper.setOutAnimation( activity.slideLeftOutAnim );
    activity.calendarFlipper.showNext();
    activity.nextYear();
  }
}
