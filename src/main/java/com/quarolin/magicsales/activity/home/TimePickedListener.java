package com.quarolin.magicsales.activity.home;

import android.widget.TimePicker;

/**
 * Mirrors the time picker into the schedule editor's time title as hour, colon and minute read
 * from the picker itself, without zero padding, so hour 9 and minute 5 show "9:5".
 */
class TimePickedListener implements TimePicker.OnTimeChangedListener {
	final EditScheduleActivity activity;

	TimePickedListener(EditScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		activity.timeTitleText
				.setText(activity.timePicker
						.getCurrentHour()
						+ ":"
						+ activity.timePicker
								.getCurrentMinute());
	}
}
