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
    public void onDateChanged(DatePicker datepicker, int i, int j, int k)
    {
        // j is zero-based, so index 2 becomes month 3.
        String month = String.valueOf(j + 1);
        String s = String.valueOf(k);
        String s2 = String.valueOf(i);
        s2 = (new StringBuilder(String.valueOf(s2))).append("-").toString();
        String s1;
        // Month and day are padded to two digits: month 3 and day 7 give "-03-07". The year is
        // used as it is.
        if (month.length() == 1)
        {
            s1 = (new StringBuilder(String.valueOf(s2))).append("0").append(month).toString();
        } else
        {
            s1 = (new StringBuilder(String.valueOf(s2))).append(month).toString();
        }
        if (s.length() == 1)
        {
            s2 = (new StringBuilder(String.valueOf(s1))).append("-0").append(s).toString();
        } else
        {
            s2 = (new StringBuilder(String.valueOf(s1))).append("-").append(s).toString();
        }
        // The padded string is both what DateUtil.getChineseWeekday receives and what dateText
        // shows.
        String weekday = DateUtil.getChineseWeekday(s2);
        Logger.info("TaskDetailActivity", (new StringBuilder("str: ")).append(s2).append("  \u5468").append(weekday).toString());
        activity.dateText.setText(s2);
        activity.weekText.setText((new StringBuilder("\u661F\u671F")).append(weekday).toString());
    }
}
