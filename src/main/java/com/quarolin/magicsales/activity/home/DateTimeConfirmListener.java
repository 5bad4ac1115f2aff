package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.TextView;

/**
 * Confirms the schedule editor's date/time picker by copying the picked title texts into the
 * target view and the activity's pendingText, then closing the picker.
 */
class DateTimeConfirmListener implements View.OnClickListener {
	final EditScheduleActivity activity;
	final TextView dateTimeView;

	DateTimeConfirmListener(EditScheduleActivity activity, TextView dateTimeView) {
		this.activity = activity;
		this.dateTimeView = dateTimeView;
	}

	@Override
	public void onClick(View v) {
		String dateText = activity.dateTitleText
				.getText().toString();
		// Only the exact string "True" means all-day. All-day schedules show the date with the
		// weekday but keep only the date in pendingText; timed ones use date and time for both.
		if (activity.schedule.getIsAllDay().equals("True")) {
			String weekText = activity.weekTitleText
					.getText().toString();
			dateTimeView
					.setText(dateText
							+ " " + weekText);
			activity.pendingText = dateText;
		} else {
			String timeText = activity.timeTitleText
					.getText().toString();
			dateTimeView
					.setText(dateText
							+ " " + timeText);
			activity.pendingText = dateText + " " + timeText;
		}
		activity.pickerDialog.dismiss();
	}
}
