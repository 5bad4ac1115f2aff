/*
 * Keeps the schedule editor's date and weekday titles in step with a date picker. Each change is
 * formatted as a zero-padded year-month-day string, and its Chinese weekday name is shown
 * alongside.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.DatePicker;

import com.quarolin.magicsales.util.DateUtil;

class DatePickedListener implements DatePicker.OnDateChangedListener {
	final EditScheduleActivity activity;

	DatePickedListener(EditScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		monthOfYear += 1; // DatePicker中1月的值为0，因此要加1
		String monthStr = String.valueOf(monthOfYear);
		String dayStr = String.valueOf(dayOfMonth);
		// Month index 0 becomes "01" and day 5 becomes "05"; two-digit values are left as they
		// are.
		String dateText = year + "-"
				+ (monthStr.length() == 1 ? ("0" + monthStr) : monthStr)
				+ "-" + (dayStr.length() == 1 ? "0" + dayStr : dayStr);
		String chineseDay = DateUtil.getChineseWeekday(dateText);
		activity.dateTitleText.setText(dateText);
		activity.weekTitleText.setText("星期"
				+ chineseDay);
	}
}
