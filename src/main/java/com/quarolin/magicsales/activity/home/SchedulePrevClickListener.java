/*
 * Sets the right-slide animations, flips the calendar to its previous child and calls previousYear
 * on MyScheduleActiviity. The animations are set before showPrevious so that they apply to this
 * switch.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * Flips back one year (the previous-year button).
 */
class SchedulePrevClickListener implements View.OnClickListener
{
  final MyScheduleActiviity activity;

  SchedulePrevClickListener( MyScheduleActiviity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    activity.calendarFlipper.setInAnimation( activity.slideRightInAnim );
    activity.calendarFlipper.setOutAnimation( activity.slideRightOutAnim );
    activity.calendarFlipper.showPrevious();
    activity.previousYear();
  }
}
