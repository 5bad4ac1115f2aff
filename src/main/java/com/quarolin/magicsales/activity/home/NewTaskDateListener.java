/*
 * Keeps the task form's date and weekday labels in step with a DatePicker. It builds a yyyy-MM-dd
 * string and looks up its Chinese weekday through DateUtil.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.DatePicker;

import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;

        class NewTaskDateListener implements DatePicker.OnDateChangedListener {
            final NewTaskActivity activity;

            NewTaskDateListener(NewTaskActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth = String.valueOf((monthOfYear + 1));
                String strDay = String.valueOf(dayOfMonth);
                // Adds 1 to the zero-based monthOfYear and pads a single-digit month or day with a
                // leading zero, so monthOfYear 8 with day 3 becomes -09-03.
                String str = year + "-" + (strMonth.length() == 1 ? "0" + strMonth : strMonth) + "-" + (strDay.length() == 1 ? "0" + strDay : strDay);
                String week=DateUtil.getChineseWeekday(str);
                Logger.info("NewTaskActivity", "str: " + str+"  周"+week);
                activity.dateTitleView.setText(str);

                // The weekday is shown after the prefix 星期.
                activity.weekTitleView.setText("星期"+week);
            }
        }
