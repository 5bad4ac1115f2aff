/*
 * Closes the trend screen's screen dialog on any touch. Returning false lets the view keep
 * handling the event.
 */
package com.quarolin.magicsales.activity.home;

import android.view.MotionEvent;
import android.view.View;

class TrendTouchListener implements View.OnTouchListener {

	final SaleTrendDetailActivity activity;

	TrendTouchListener(SaleTrendDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissScreenDialog();
		return false;
	}

}
