/*
 * Click handler that closes the popup window it was built with and does nothing else. The
 * BaseActivity parameter lets any screen of that base type use it.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.PopupWindow;

import com.quarolin.magicsales.activity.BaseActivity;

/**
 * Dismiss listener for notice popup.
 */
class PopupDismissListener implements View.OnClickListener {

	PopupDismissListener(BaseActivity noticeActivity,
			PopupWindow popWindow) {
		this.activity = noticeActivity;
		this.window = popWindow;
	}

	public void onClick(View v) {
		window.dismiss();
	}
	final BaseActivity activity;
	final PopupWindow window;
}
