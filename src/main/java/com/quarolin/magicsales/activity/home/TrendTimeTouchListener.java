/*
 * Closes the trend screen's time dialog on any touch and returns false, so the touch still reaches
 * the view.
 */
package com.quarolin.magicsales.activity.home;

import android.view.MotionEvent;
import android.view.View;

class TrendTimeTouchListener implements View.OnTouchListener {

	final SaleTrendDetailActivity activity;

	TrendTimeTouchListener(SaleTrendDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissTimeDialog();
		return false;
	}

}
