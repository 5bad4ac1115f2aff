/*
 * Turns touch gestures on the schedule screen's month calendar into month navigation and day
 * selection, reading and writing fields of the MyScheduleActiviity it holds. A horizontal fling
 * sets the slide animations on the calendar flipper, flips it, and tells the activity to move one
 * month forward or back. A single tap finds the tapped day cell, stores its date in savedCalendar
 * and todayDate, marks it selected in all three month adapters, and reloads that day's schedules
 * from taskDao to fill the list or show the empty layout. Taps are handled only when
 * AppConstants.calendarCellCount is 7 or 42.
 */
package com.quarolin.magicsales.activity.home;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;

import java.util.Calendar;
import java.util.Date;

       /**
        * Holds no state of its own. All grid, adapter, calendar and list state lives in the
        * activity, so those fields must be set before gestures arrive.
        */
       class MyScheduleGestureListener extends GestureDetector.SimpleOnGestureListener {
            final MyScheduleActiviity activity;

            MyScheduleGestureListener(MyScheduleActiviity activity) {
                this.activity = activity;
            }

            /**
             * Returns true only when a horizontal swipe moved the calendar. Any exception thrown
             * while handling is swallowed. Because result is set to true only as the last step of
             * each branch, an exception always yields false.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                boolean result = false;
                try {

                    // More than 250 px of vertical travel rules the gesture out as a horizontal
                    // swipe. For example, a drag from y=100 to y=400 travels 300 px and is
                    // ignored, however wide or fast it is.
                    if (Math.abs(e1.getY() - e2.getY()) > 250.0F) {
                        return result;
                    }

                    // right to left swipe

                    if (e1.getX() - e2.getX() > 120.0F
                            && Math.abs(velocityX) > 200.0F) {
                        // This is a left swipe: start X minus end X is over 120 px and the
                        // horizontal speed is over 200 px/s. For example, a swipe from x=500 to
                        // x=300 gives 200 and moves forward. The animations are set before
                        // showNext so the flip uses the left slide.
                        activity.calendarFlipper.setInAnimation(activity.slideLeftInAnim);
                        activity.calendarFlipper.setOutAnimation(activity.slideLeftOutAnim);
                        activity.calendarFlipper.showNext();
                        // The activity's month moves forward after the flipper has advanced.
                        activity.showNextMonth();
                        result = true;
                    } else if (e2.getX() - e1.getX() > 120.0F
                            && Math.abs(velocityX) > 200.0F) {

                        // This is the mirror case: end X exceeds start X by more than 120 px at
                        // the same speed threshold, so the calendar goes back a month with the
                        // right-slide animations.
                        activity.calendarFlipper.setInAnimation(activity.slideRightInAnim);
                        activity.calendarFlipper.setOutAnimation(activity.slideRightOutAnim);
                        activity.calendarFlipper.showPrevious();
                        activity.showPreviousMonth();
                        result = true;
                    }
                } catch (Exception e) {
                    // nothing
                }
                return result;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // pointToPosition maps the tap's pixel coordinates to an adapter position. When
                // the tap misses every cell it returns AdapterView.INVALID_POSITION (-1).
                int pos = activity.currentMonthGrid.pointToPosition((int) e.getX(), (int) e.getY());

                // day cells carry view ids offset by 5000 from their grid position
                LinearLayout ll = (LinearLayout) activity.currentMonthGrid.findViewById(pos + 5000);
                // Only cells that carry a tag, cast to Date, are selectable. A tap that finds no
                // view, or finds a cell without a tag, changes nothing.
                if (ll != null && ll.getTag() != null) {
                    // With a cell count of 7, the tapped date is applied whatever month it falls
                    // in. Any count other than 7 or 42 ignores taps.
                    if(AppConstants.calendarCellCount==7) {
                        final Date date = (Date) ll.getTag();
                        activity.savedCalendar.setTime(date);
                        // todayDate becomes yyyy-MM-dd. Calendar.MONTH is zero-based, hence the
                        // +1, and formatTwoDigits pads the values, so MONTH 2 and day 5 become
                        // -03-05.
                        activity.todayDate = activity.savedCalendar.get(Calendar.YEAR) + "-"
                                + NumberUtils.formatTwoDigits((activity.savedCalendar
                                .get(Calendar.MONTH) + 1)) + "-"
                                + NumberUtils.formatTwoDigits(activity.savedCalendar.get(Calendar.DAY_OF_MONTH));
                        // The header text is built from activity.calendar, not from savedCalendar,
                        // so it can show a different month from the selected date.
                        String comMonth = activity.calendar.get(Calendar.YEAR) + "-" + NumberUtils.formatTwoDigits((activity.calendar.get(Calendar.MONTH) + 1));
                        activity.monthText.setText(comMonth);
                        // All three month adapters get the same selected date and are refreshed,
                        // so the highlight matches on whichever page the flipper shows.
                        activity.currentMonthAdapter.setSelectedDate(activity.savedCalendar);
                        activity.currentMonthAdapter.notifyDataSetChanged();
                        activity.prevMonthAdapter.setSelectedDate(activity.savedCalendar);
                        activity.prevMonthAdapter.notifyDataSetChanged();
                        activity.nextMonthAdapter.setSelectedDate(activity.savedCalendar);
                        activity.nextMonthAdapter.notifyDataSetChanged();

                        // Reloads the selected day's schedules for this user and class name. They
                        // are filtered by the activity's type list and by its flags for showing
                        // tasks and finished tasks.
                        activity.scheduleList = activity.taskDao.queryTaskSchedules(AppConstants.userGuid, activity.className, activity.todayDate, activity.typeList, activity.isShowTask, activity.isShowFinishTask);
                        Logger.info("MyScheduleActiviity", "查询的日期: " + activity.todayDate + "          查询到的数据: " + activity.scheduleList.toString());

                        // A non-empty result shows the list and hands it to the adapter. An empty
                        // one hides the list behind emptyLayout and does not pass anything to the
                        // adapter.
                        if (activity.scheduleList.size() > 0) {
                            activity.scheduleListView.setVisibility(View.VISIBLE);
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.scheduleAdapter.setSchedules(activity.scheduleList);
                        } else {
                            activity.scheduleListView.setVisibility(View.GONE);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                        }

                        Log.i("MyScheduleActiviity", "defineDate: " + activity.todayDate);
                        Log.i("MyScheduleActiviity", "date: " + date);
                    }else if(AppConstants.calendarCellCount == 42)
                    {
                        // The 42-cell case uses the same date and header handling as above.
                        // Selection and reload happen only when the tapped date falls in the
                        // calendar's month.
                        Date date=(Date) ll.getTag();
                        activity.savedCalendar.setTime(date);
                        activity.todayDate = activity.savedCalendar.get(Calendar.YEAR) + "-"
                                + NumberUtils.formatTwoDigits((activity.savedCalendar
                                .get(Calendar.MONTH) + 1))
                                + "-"
                                + NumberUtils.formatTwoDigits(activity.savedCalendar
                                .get(Calendar.DAY_OF_MONTH));

                        String comMonth = activity.calendar.get(Calendar.YEAR) + "-"
                                + NumberUtils.formatTwoDigits((activity.calendar.get(Calendar.MONTH) + 1));
                        activity.monthText.setText(comMonth);

                        Logger.info("MyScheduleActiviity", "当前( NumberHelper.LeftPad_Tow_Zero(calStartDate" +
                                ".get(Calendar.MONTH) + 1):   "+NumberUtils.formatTwoDigits((activity.calendar.get(Calendar.MONTH) + 1)));
                        Logger.info("MyScheduleActiviity", "选择的日期(NumberHelper.LeftPad_Tow_Zero(calSelected.get(Calendar.MONTH) +" +
                                " 1)):    "+NumberUtils.formatTwoDigits((activity.savedCalendar
                                .get(Calendar.MONTH) + 1)));

                        // Only the month fields are compared, not the year, and adding 1 to both
                        // sides changes nothing. A tapped cell with MONTH 1 while the calendar
                        // shows MONTH 2 still updates savedCalendar, todayDate and the header, but
                        // it leaves the selection and the list as they were.
                        if(activity.calendar.get(Calendar.MONTH) + 1 == activity.savedCalendar
                                .get(Calendar.MONTH) + 1) {
                            activity.currentMonthAdapter.setSelectedDate(activity.savedCalendar);
                            activity.currentMonthAdapter.notifyDataSetChanged();
                            activity.prevMonthAdapter.setSelectedDate(activity.savedCalendar);
                            activity.prevMonthAdapter.notifyDataSetChanged();
                            activity.nextMonthAdapter.setSelectedDate(activity.savedCalendar);
                            activity.nextMonthAdapter.notifyDataSetChanged();
                            activity.scheduleList = activity.taskDao.queryTaskSchedules(AppConstants.userGuid,activity.className, activity.todayDate, activity.typeList,activity.isShowTask,activity.isShowFinishTask);
                            if (activity.scheduleList.size() > 0) {
                                activity.scheduleListView.setVisibility(View.VISIBLE);
                                activity.emptyLayout.setVisibility(View.GONE);
                                activity.scheduleAdapter.setSchedules(activity.scheduleList);
                            } else {
                                activity.scheduleListView.setVisibility(View.GONE);
                                activity.emptyLayout.setVisibility(View.VISIBLE);
                            }
                            Log.i("MyScheduleActiviity", "defineDate: " + activity.todayDate);
                            Log.i("MyScheduleActiviity", "date: " + date);
                        }
                    }
                }
                Log.i("TEST", "onSingleTapUp -  pos=" + pos );
                // Returns false whether or not a cell was handled, so the tap is never reported as
                // consumed.
                return false;
            }
        }
