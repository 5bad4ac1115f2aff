/*
 * Switches the approval list to mode 2 when this entry in the popup is tapped, then closes that
 * popup through the activity.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.PopupWindow;

final class SelectTypeTwoClickListener implements View.OnClickListener {
	final ApprovalActivity activity;
	final PopupWindow popupWindow;
	
	SelectTypeTwoClickListener(ApprovalActivity activity,PopupWindow popupWindow) {
		this.activity = activity;this.popupWindow=popupWindow;	
	}
		
	@Override
	public void onClick(View v) {
		activity.setApprovalMode(2);
		activity.dismissTitlePopup(popupWindow);
	}
}
