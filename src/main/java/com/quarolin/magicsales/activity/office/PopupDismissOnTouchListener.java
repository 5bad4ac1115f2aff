/*
 * Closes the activity's filter popup, if it is showing, on any touch of the host view.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissOnTouchListener implements View.OnTouchListener {
	
	final ApprovalActivity activity;
	PopupDismissOnTouchListener(ApprovalActivity activity) {this.activity = activity;}
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.screenPopup!=null && activity.screenPopup.isShowing()) {
			activity.screenPopup.dismiss();
		}
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}
}
