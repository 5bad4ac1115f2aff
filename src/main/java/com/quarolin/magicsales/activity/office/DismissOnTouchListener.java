/*
 * Dismisses the preview's popup window, if there is one, on any touch of the view this listener is
 * attached to.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
	DismissOnTouchListener(FilePreviewActivity activity) {
		this.activity = activity;
	}

	private final FilePreviewActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
		// Returning false leaves the touch unconsumed, so the view still gets its normal click and
		// scroll handling.
		return false;
	}
}
