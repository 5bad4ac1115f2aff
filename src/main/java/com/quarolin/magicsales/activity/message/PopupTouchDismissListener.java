package com.quarolin.magicsales.activity.message;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.quarolin.magicsales.activity.BaseActivity;

/**
 * Dismisses notice popup on any touch and lets the event pass on.
 */
class PopupTouchDismissListener implements View.OnTouchListener {

	PopupTouchDismissListener(BaseActivity noticeActivity,
			PopupWindow popWindow) {
		this.activity = noticeActivity;
		this.window = popWindow;
	}

	public boolean onTouch(View v, MotionEvent event) {
		window.dismiss();
		// Returning false leaves the event unconsumed, so the touched view still handles it after
		// the popup closes.
		return false;
	}
	final BaseActivity activity;
	final PopupWindow window;
}
