/*
 * On any touch, closes the activity's check target dialog when it exists and is showing, then
 * clears the field, and returns false so the touch is not consumed.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SalesTargetCompleteFilterTouchListener implements View.OnTouchListener {
	final SalesTargetCompleteActivity activity;
	SalesTargetCompleteFilterTouchListener(SalesTargetCompleteActivity parent) {
		activity = parent;
	}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.checkTargetDialog != null && activity.checkTargetDialog.isShowing()) {
            activity.checkTargetDialog.dismiss();
            activity.checkTargetDialog = null;
        }
        return false;
    }
}
