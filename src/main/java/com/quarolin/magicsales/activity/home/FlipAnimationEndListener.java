/*
 * Runs when the calendar flip animation ends. It rebuilds the month views on
 * OtherScheduleActiviity and hands the current schedules to the current adapter, then may reload
 * schedules for the date held in calendarCurrent. With 42 cells it always reloads. With 7 cells it
 * reloads only when monthChanged is set, and it then clears that flag.
 */
package com.quarolin.magicsales.activity.home;

import android.view.animation.Animation;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.NumberUtils;

import java.util.Calendar;

class FlipAnimationEndListener implements Animation.AnimationListener
{
    final OtherScheduleActiviity activity;

    FlipAnimationEndListener(OtherScheduleActiviity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.buildMonthViews();
        activity.currentAdapter.setSchedules(activity.schedules);
        if (AppConfig.calendarCellCount == 42)
        {
            // Builds yyyy-MM-dd; Calendar.MONTH is zero-based, so month index 2 becomes 03 and day
            // 5 becomes 05.
            activity.currentDate = activity.calendarCurrent.get(Calendar.YEAR) + "-"
                    + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.MONTH) + 1) + "-"
                    + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.DAY_OF_MONTH));
            activity.loadSchedulesForDate(activity.currentDate);
        } else if (AppConfig.calendarCellCount == 7)
        {
            if (activity.monthChanged)
            {
                activity.currentDate = activity.calendarCurrent.get(Calendar.YEAR) + "-"
                        + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.MONTH) + 1) + "-"
                        + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.DAY_OF_MONTH));
                activity.loadSchedulesForDate(activity.currentDate);
            }
            // Cleared at the end of every 7-cell animation, so a later flip reloads only if
            // monthChanged has been set again.
            activity.monthChanged = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
