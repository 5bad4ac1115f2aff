/*
 * On click, closes the activity's check target dialog when one exists and is showing, then nulls
 * the field, so later clicks do nothing until a new dialog is set.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;

class SalesTargetCompleteFilterClickListener implements View.OnClickListener {
	final SalesTargetCompleteActivity activity;
	SalesTargetCompleteFilterClickListener(SalesTargetCompleteActivity parent) {
		activity = parent;
	}
    @Override
    public void onClick(View v) {
        if (activity.checkTargetDialog != null && activity.checkTargetDialog.isShowing()) {
            activity.checkTargetDialog.dismiss();
            activity.checkTargetDialog = null;
        }
    }
}
