/*
 * Closes the activity's refuseDialog on click. The field is read at click time, so whatever dialog
 * it holds then is the one dismissed.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class ScheduleDismissListener implements View.OnClickListener {

	final ScheduleDetailActivity activity;

	ScheduleDismissListener(ScheduleDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refuseDialog.dismiss();
	}

}
