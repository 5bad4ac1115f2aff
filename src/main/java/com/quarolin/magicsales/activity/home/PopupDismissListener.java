/*
 * Click handler that closes the PopupWindow given at construction. The same popup is dismissed
 * whichever view was clicked.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {

	final AddActivity activity;

	final PopupWindow popupWindow;

	PopupDismissListener(AddActivity activity, PopupWindow popupWindow) {

		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View arg0) {
		popupWindow.dismiss();
	}

}
