/*
 * Closes the activity's hint popup when the attached view is touched while the popup is showing,
 * then clears the activity's reference to it. Returning false lets the view still handle the
 * touch.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭提示弹窗
 */
class BussinessIngOpportunityPopupDismissListener implements View.OnTouchListener {
	final BussinessIngOpportunityActivity activity;

	BussinessIngOpportunityPopupDismissListener(BussinessIngOpportunityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.hintPopup.isShowing()) {
			activity.hintPopup.dismiss();
			activity.hintPopup = null;
		}
		return false;
	}
}
