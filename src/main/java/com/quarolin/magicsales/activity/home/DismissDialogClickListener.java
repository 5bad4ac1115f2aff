package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * Cancel button handler that closes the schedule editor's picker dialog without reading or saving
 * any picked value.
 */
class DismissDialogClickListener implements View.OnClickListener {
	final EditScheduleActivity activity;

	DismissDialogClickListener(EditScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
	}
}
