package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup listener that fetches the group messages and dismisses the popup.
 */
class PopupConfirmListener implements View.OnClickListener {

	PopupConfirmListener(NoticeActivity noticeActivity,
			PopupWindow popWindow) {
		this.activity = noticeActivity;
		this.window = popWindow;
	}

	/**
	 * Starts the group fetch before dismissing, so the fetch still runs even though the popup
	 * closes in the same click.
	 */
	public void onClick(View v) {
		activity.fetchGroupMessages();
		
		window.dismiss();
	}
	final NoticeActivity activity;
	final PopupWindow window;
}
