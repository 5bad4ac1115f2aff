/*
 * Rewrites the task screen's date and weekday labels whenever the date picker changes. The date is
 * formatted as year-MM-dd with a zero-padded month and day, and the weekday is looked up from that
 * string.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.DatePicker;

import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;

class DateChangedListener
    implements DatePicker.OnDateChangedListener
{
    final TaskDetailActivity activity;

    DateChangedListener(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // monthOfYear is zero-based, so index 2 becomes month 3.
        String month = String.valueOf(monthOfYear + 1);
        String day = String.valueOf(dayOfMonth);
        String date = String.valueOf(year);
        date = (new StringBuilder(String.valueOf(date))).append("-").toString();
        String yearMonth;
        // Single-digit values get a leading zero: year Y with monthOfYear 0 and dayOfMonth 7 gives
        // Y-01-07, while monthOfYear 10 and dayOfMonth 25 give Y-11-25.
        if (month.length() == 1)
        {
            yearMonth = (new StringBuilder(String.valueOf(date))).append("0").append(month).toString();
        } else
        {
            yearMonth = (new StringBuilder(String.valueOf(date))).append(month).toString();
        }
        if (day.length() == 1)
        {
            date = (new StringBuilder(String.valueOf(yearMonth))).append("-0").append(day).toString();
        } else
        {
            date = (new StringBuilder(String.valueOf(yearMonth))).append("-").append(day).toString();
        }
        // The padded string is what getChineseWeekday parses, and its result is appended to a
        // fixed prefix in weekText.
        String weekday = DateUtil.getChineseWeekday(date);
        Logger.info("TaskDetailActivity", (new StringBuilder("str: ")).append(date).append("  \u5468").append(weekday).toString());
        activity.dateText.setText(date);
        activity.weekText.setText((new StringBuilder("\u661F\u671F")).append(weekday).toString());
    }
}
