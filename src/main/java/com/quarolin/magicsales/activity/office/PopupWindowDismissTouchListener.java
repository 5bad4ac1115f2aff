/*
 * Closes a showing popup on touch by handing it to activity.dismissTitlePopup rather than
 * dismissing it directly, so the activity's own dismissal logic runs.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupWindowDismissTouchListener implements View.OnTouchListener {
	final ApprovalActivity activity;
	final PopupWindow popupWindow;
	
	PopupWindowDismissTouchListener(ApprovalActivity activity,PopupWindow popupWindow) {
		this.activity = activity;this.popupWindow=popupWindow;	
	}
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (popupWindow!=null && popupWindow.isShowing()) {
			activity.dismissTitlePopup(popupWindow);
		}
		// Returns false, so the touch is not consumed.
		return false;
	}
}
