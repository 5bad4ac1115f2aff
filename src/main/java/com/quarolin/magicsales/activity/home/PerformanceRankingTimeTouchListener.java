/*
 * Closes the activity's time dialog on any touch. It returns false, so the touch is not consumed
 * and the view still handles it.
 */
package com.quarolin.magicsales.activity.home;

import android.view.MotionEvent;
import android.view.View;

class PerformanceRankingTimeTouchListener implements View.OnTouchListener {

	final SalesPerformanceDetailActivity activity;

	PerformanceRankingTimeTouchListener(SalesPerformanceDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissTimeDialog();
		return false;
	}

}
