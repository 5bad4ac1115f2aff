package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Confirms the repeat-end date: closes the picker, returns the date title text to the caller as
 * FinishCondition with RESULT_OK, then finishes.
 */
class FinishRepeatConfirmListener implements View.OnClickListener {
	final FinishRepeatActivity activity;

	FinishRepeatConfirmListener(FinishRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String finishCondition = activity.dateTitleText.getText()
				.toString();
		activity.pickerDialog.dismiss();
		Intent intent = new Intent(activity, NewScheduleActivity.class);
		intent.putExtra("FinishCondition", finishCondition);
		// setResult must come before finish for the calling activity to receive the extra.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
