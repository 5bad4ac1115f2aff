/*
 * Switches the approval list to mode 1 when this entry in the popup is tapped, then closes that
 * popup through the activity.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.PopupWindow;

final class SelectTypeOneClickListener implements View.OnClickListener {
	final ApprovalActivity activity;
	final PopupWindow popupWindow;
	
	SelectTypeOneClickListener(ApprovalActivity activity,PopupWindow popupWindow) {
		this.activity = activity;this.popupWindow=popupWindow;	
	}

	@Override
	public void onClick(View v) {
		activity.setApprovalMode(1);
		activity.dismissTitlePopup(popupWindow);
	}
	
	
}
