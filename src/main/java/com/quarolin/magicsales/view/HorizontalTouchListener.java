/*
 * Touch listener that hands each MotionEvent to the HorizontalListView's gestureDetector and
 * returns its result, so that detector alone decides whether the event is consumed.
 */
package com.quarolin.magicsales.view;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final HorizontalListView listView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	HorizontalTouchListener(HorizontalListView horizontalListView) {
		this.listView = horizontalListView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return listView.gestureDetector
														.onTouchEvent(motionEvent);
	}
}
