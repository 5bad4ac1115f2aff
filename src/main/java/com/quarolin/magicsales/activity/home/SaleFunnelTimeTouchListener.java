/*
 * Closes the activity's time popup on any touch and returns false, so the touch is not consumed.
 */
package com.quarolin.magicsales.activity.home;

import android.view.MotionEvent;
import android.view.View;

class SaleFunnelTimeTouchListener implements View.OnTouchListener {

	final SaleFunnelDetailActivity activity;

	SaleFunnelTimeTouchListener(SaleFunnelDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissTimePopup();
		return false;
	}

}
