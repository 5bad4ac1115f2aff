/*
 * Click handler for a popup: asks the add activity to start writing a report with argument 1, then
 * dismisses the popup.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.PopupWindow;

class AddActivityPopupClickListener implements View.OnClickListener {
	final AddActivity activity;
	final PopupWindow popupWindow;

	AddActivityPopupClickListener(AddActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		activity.startWriteReport(1);
		popupWindow.dismiss();
	}
}
