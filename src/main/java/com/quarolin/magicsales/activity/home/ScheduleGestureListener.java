/*
 * Gesture listener for the schedule calendar in OtherScheduleActiviity. A horizontal fling flips
 * the calendar view and calls nextMonth or previousMonth. A tap finds the day cell under the
 * finger, copies its Date into savedCalendar, builds currentDate and updates the header. It then
 * marks the selection in all three adapters and reloads the schedule list from the local database.
 * With 42 cells the selection and reload happen only when the tapped month equals the month of
 * calendarCurrent; with 7 cells every tagged cell is accepted.
 */
package com.quarolin.magicsales.activity.home;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;

import java.util.Calendar;
import java.util.Date;

class ScheduleGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final OtherScheduleActiviity activity;

    ScheduleGestureListener(OtherScheduleActiviity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {
        // Stays false unless a flip completes, so flings that are not handled are reported as not
        // consumed.
        boolean bResult = false;
        // Any exception from the events or the activity calls is swallowed and returns bResult,
        // which is still false unless the flip finished.
        try
        {
            // Vertical drift over 250 px rejects the gesture, e.g. y 100 to 400 is 300 and returns
            // false before any flip.
            if (Math.abs(e1.getY() - e2.getY()) > 250)
            {
                return false;
            }
            // Right-to-left over 120 px at above 200 px per second horizontally flips forward,
            // e.g. x 500 to 300 at 800 px/s.
            if ((e1.getX() - e2.getX()) > 120 && Math.abs(velocityX) > 200)
            {
                activity.viewFlipper.setInAnimation(activity.slideLeftIn);
                activity.viewFlipper.setOutAnimation(activity.slideLeftOut);
                activity.viewFlipper.showNext();

                activity.nextMonth();

                bResult = true;
            } else if ((e2.getX() - e1.getX()) > 120 && Math.abs(velocityX) > 200)
            {
                // Mirror case: left-to-right over the same limits flips back with right-slide
                // animations.
                activity.viewFlipper.setInAnimation(activity.slideRightIn);
                activity.viewFlipper.setOutAnimation(activity.slideRightOut);
                activity.viewFlipper.showPrevious();

                activity.previousMonth();

                bResult = true;
            }
        } catch (Exception e)
        {
        }
        return bResult;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // pointToPosition gives the adapter index under the tap, or -1 when no cell is there.
        int pos = activity.currentGrid.pointToPosition((int) e.getX(), (int) e.getY());
        // day cells carry the id position + 5000
        View ui = activity.currentGrid.findViewById(pos + 5000);
        // If no view carries the computed id, tvCal is null and the tap does nothing.
        LinearLayout tvCal = (LinearLayout) ui;
        // Cells without a tag are skipped; the tag is expected to be the cell's Date.
        if (tvCal != null && tvCal.getTag() != null)
        {
            if (AppConfig.calendarCellCount == 7)
            {
                Date date = (Date) tvCal.getTag();
                activity.savedCalendar.setTime(date);

                // yyyy-MM-dd from the tapped date, e.g. month index 0 and day 7 give 01 and 07.
                activity.currentDate = activity.savedCalendar.get(Calendar.YEAR) + "-"
                        + NumberUtils.formatTwoDigits(activity.savedCalendar.get(Calendar.MONTH) + 1) + "-"
                        + NumberUtils.formatTwoDigits(activity.savedCalendar.get(Calendar.DAY_OF_MONTH));
                // The header shows the month of calendarCurrent, not of the tapped date, as
                // yyyy-MM.
                String monthInfo = activity.calendarCurrent.get(Calendar.YEAR) + "-"
                        + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.MONTH) + 1);
                activity.dayMessageView.setText(monthInfo);
                // All three flipper adapters get the selection so whichever view is shown draws
                // it.
                activity.currentAdapter.setSelectedDate(activity.savedCalendar);
                activity.currentAdapter.notifyDataSetChanged();
                activity.prevAdapter.setSelectedDate(activity.savedCalendar);
                activity.prevAdapter.notifyDataSetChanged();
                activity.nextAdapter.setSelectedDate(activity.savedCalendar);
                activity.nextAdapter.notifyDataSetChanged();

                // Reads only the local cache; a tap fetches nothing from the network.
                activity.scheduleList = activity.taskScheduleDao.queryTaskSchedules(AppConfig.userGuid, activity.dataType, activity.currentDate, activity.scheduleTypeList, activity.showTask, activity.showFinishTask);
                // On an empty result the adapter keeps its previous list, which stays hidden
                // behind the empty view.
                if (activity.scheduleList.size() > 0)
                {
                    activity.scheduleListView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.scheduleAdapter.setSchedules(activity.scheduleList);
                } else
                {
                    activity.scheduleListView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }

                Log.i("OtherScheduleActiviity", "defineDate: " + activity.currentDate);
                Log.i("OtherScheduleActiviity", "date: " + date);
            } else if (AppConfig.calendarCellCount == 42)
            {
                Date date = (Date) tvCal.getTag();
                // savedCalendar, currentDate and the header change before the month check, so they
                // are updated even when the tap is then ignored.
                activity.savedCalendar.setTime(date);

                activity.currentDate = activity.savedCalendar.get(Calendar.YEAR) + "-"
                        + NumberUtils.formatTwoDigits(activity.savedCalendar.get(Calendar.MONTH) + 1) + "-"
                        + NumberUtils.formatTwoDigits(activity.savedCalendar.get(Calendar.DAY_OF_MONTH));
                String monthInfo = activity.calendarCurrent.get(Calendar.YEAR) + "-"
                        + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.MONTH) + 1);
                activity.dayMessageView.setText(monthInfo);

                Logger.info("OtherScheduleActiviity",
                        "当前( " + "NumberHelper.LeftPad_Tow_Zero(calStartDate.get(Calendar.MONTH) + 1):   "
                                + NumberUtils.formatTwoDigits(activity.calendarCurrent.get(Calendar.MONTH) + 1));
                Logger.info("OtherScheduleActiviity",
                        "选择的日期" + "(NumberHelper.LeftPad_Tow_Zero(calSelected.get(Calendar.MONTH) + 1)):    "
                                + NumberUtils.formatTwoDigits(activity.savedCalendar.get(Calendar.MONTH) + 1));

                // Compares month only, not year; e.g. calendarCurrent at index 4 and a leading
                // cell from index 3 give 5 against 4, so no selection or reload happens.
                if ((activity.calendarCurrent.get(Calendar.MONTH) + 1) == (activity.savedCalendar.get(Calendar.MONTH) + 1))
                {

                    activity.currentAdapter.setSelectedDate(activity.savedCalendar);
                    activity.currentAdapter.notifyDataSetChanged();
                    activity.prevAdapter.setSelectedDate(activity.savedCalendar);
                    activity.prevAdapter.notifyDataSetChanged();
                    activity.nextAdapter.setSelectedDate(activity.savedCalendar);
                    activity.nextAdapter.notifyDataSetChanged();

                    activity.scheduleList = activity.taskScheduleDao.queryTaskSchedules(AppConfig.userGuid, activity.dataType, activity.currentDate, activity.scheduleTypeList, activity.showTask, activity.showFinishTask);
                    if (activity.scheduleList.size() > 0)
                    {
                        activity.scheduleListView.setVisibility(View.VISIBLE);
                        activity.emptyView.setVisibility(View.GONE);
                        activity.scheduleAdapter.setSchedules(activity.scheduleList);
                    } else
                    {
                        activity.scheduleListView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }

                    Log.i("OtherScheduleActiviity", "defineDate: " + activity.currentDate);
                    Log.i("OtherScheduleActiviity", "date: " + date);
                }
            }
        }
        Log.i("TEST", "onSingleTapUp -  pos=" + pos);
        // Returning false leaves the tap unconsumed.
        return false;
    }
}
