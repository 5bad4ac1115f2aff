package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * Cancel button handler that closes the repeat-end picker dialog and leaves the activity's result
 * untouched.
 */
class FinishRepeatCancelListener implements View.OnClickListener {
	final FinishRepeatActivity activity;

	FinishRepeatCancelListener(FinishRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
	}
}
