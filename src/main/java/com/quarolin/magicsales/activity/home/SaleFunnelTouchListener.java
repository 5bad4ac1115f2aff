/*
 * Closes the activity's screen popup on any touch. Returning false leaves the event unconsumed.
 */
package com.quarolin.magicsales.activity.home;

import android.view.MotionEvent;
import android.view.View;

class SaleFunnelTouchListener implements View.OnTouchListener {

	final SaleFunnelDetailActivity activity;

	SaleFunnelTouchListener(SaleFunnelDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissScreenPopup();
		return false;
	}

}
