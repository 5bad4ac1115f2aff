/*
 * Dismisses the activity's time popup on each touch and returns false, so the event is not
 * consumed.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SalesTargetCompleteSecondTouchListener implements View.OnTouchListener {
	final SalesTargetCompleteActivity activity;
	SalesTargetCompleteSecondTouchListener(SalesTargetCompleteActivity parent) {
		activity = parent;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissTimePopup();
		return false;
	}
}
