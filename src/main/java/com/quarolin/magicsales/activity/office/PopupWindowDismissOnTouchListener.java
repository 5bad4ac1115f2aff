/*
 * Closes the popup window given at construction, if it is showing, whenever the host view is
 * touched, calling dismiss on it directly rather than going through the activity.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupWindowDismissOnTouchListener implements
		View.OnTouchListener {
	final ApprovalActivity activity;
	final PopupWindow popupWindow;
		
	PopupWindowDismissOnTouchListener(ApprovalActivity activity,PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;	
	}
		
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// False lets the touch continue on to the view.
		return false;
	}
}
