/*
 * Formats the date picked on a DatePicker as a zero-padded year-month-day string and shows it,
 * with its weekday, in the title views of the FinishRepeatActivity passed in.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.DatePicker;

import com.quarolin.magicsales.util.Logger;

/**
 * 自定义的日期监听器
 */
class FinishRepeatDateListener implements DatePicker.OnDateChangedListener {
    final FinishRepeatActivity activity;

    FinishRepeatDateListener(FinishRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // DatePicker months are zero-based, so one is added; single digits get a leading zero, so
        // month index 2 and day 5 become "03" and "05".
        String monthStr = String.valueOf(monthOfYear + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(dayOfMonth);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        String str = year + "-" + monthStr + "-" + dayStr;
        // The weekday is worked out from the padded string built above.
        String weekStr = com.quarolin.magicsales.util.DateUtil.getChineseWeekday(str);
        Logger.d("FinishRepeatActivity", "str: " + str + "  周" + weekStr);
        activity.dateTitleText.setText(str);
        activity.weekTitleText.setText("星期" + weekStr);
    }
}
