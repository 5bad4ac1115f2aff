/*
 * When a calendar flip animation ends, refreshes the MyScheduleActiviity month views and hands the
 * month adapter the loaded tasks. In the 42-cell month layout it always resyncs tasks for the
 * calendar's date. In the 7-cell week layout it resyncs only when monthChanged is set, then clears
 * that flag.
 */
package com.quarolin.magicsales.activity.home;

import android.view.animation.Animation;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.NumberUtils;

import java.util.Calendar;

class ScheduleAnimationListener implements Animation.AnimationListener
{
  final MyScheduleActiviity activity;

  ScheduleAnimationListener( MyScheduleActiviity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd( Animation animation )
  {
    activity.refreshMonthViews();
    activity.currentMonthAdapter.setSchedules(activity.taskList);
    if( AppConfig.calendarCellCount == 42 )
	  {
    	// The date key is year-month-day, with Calendar's zero-based month plus one and both month
    	// and day padded to two digits.
    	activity.todayDate = activity.calendar.get(Calendar.YEAR) + "-" + NumberUtils.formatTwoDigits(activity.calendar.get(Calendar.MONTH)+1) + "-" + NumberUtils.formatTwoDigits(activity.calendar.get(Calendar.DAY_OF_MONTH));
    	activity.syncTasks(activity.todayDate);
    	
	  } else if( AppConfig.calendarCellCount == 7 ){
		  if(activity.monthChanged){
			  activity.todayDate = activity.calendar.get(Calendar.YEAR) + "-" + NumberUtils.formatTwoDigits(activity.calendar.get(Calendar.MONTH)+1) + "-" + NumberUtils.formatTwoDigits(activity.calendar.get(Calendar.DAY_OF_MONTH));
		      activity.syncTasks(activity.todayDate);
		  }
		  activity.monthChanged = false;
	 }
  }

  @Override
  public void onAnimationRepeat( Animation animation )
  {
  }

  @Override
  public void onAnimationStart( Animation animation )
  {
  }
}
