/*
 * Closes the activity's screen dialog on any touch. It returns false, so the event is not consumed
 * and still reaches the view.
 */
package com.quarolin.magicsales.activity.home;

import android.view.MotionEvent;
import android.view.View;

class PerformanceRankingTouchListener implements View.OnTouchListener {

	final SalesPerformanceDetailActivity activity;

	PerformanceRankingTouchListener(SalesPerformanceDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissScreenDialog();
		return false;
	}

}
