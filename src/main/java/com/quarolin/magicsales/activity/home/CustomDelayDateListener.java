/*
 * Keeps the date and weekday headers of CustomDelayActivity in step with its date picker by
 * formatting each picked date as year-month-day and writing it and its Chinese weekday into the
 * activity's title views.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.DatePicker;

import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;

class CustomDelayDateListener implements DatePicker.OnDateChangedListener {
    final CustomDelayActivity activity;

    CustomDelayDateListener(CustomDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // The picker counts months from zero, so one is added, and single digits get a leading
        // zero below: month index 2 becomes "3", then "03".
        String monthOfYearStr = String.valueOf(monthOfYear + 1);
        String dayOfMonthStr = String.valueOf(dayOfMonth);
        String str = year + "-" +
                (monthOfYearStr.length() == 1 ? "0" + monthOfYearStr : monthOfYearStr) + "-" +
                (dayOfMonthStr.length() == 1 ? "0" + dayOfMonthStr : dayOfMonthStr);
        String weekdayStr = DateUtil.getChineseWeekday(str);
        Logger.info("CustomDelayActivity", "str: " + str + "  周" + weekdayStr);
        activity.dateTitleView.setText(str);
        activity.weekTitleView.setText("星期" + weekdayStr);
    }
}
