/*
 * Touch listener that dismisses HomeActivity's arrangeDialog, when one exists, on any touch event.
 */
package com.quarolin.magicsales.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class DismissOnTouchListener implements OnTouchListener {

	final HomeActivity activity;

	DismissOnTouchListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.arrangeDialog != null) {
			activity.arrangeDialog.dismiss();
		}
		// Returns false so the touch is not consumed and the view still handles it as usual.
		return false;
	}

}
