/*
 * Confirm button of the mark-all-read popup: calls RemindActivity.markAllRead and then dismisses
 * the popup.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 待办“全部已读”弹窗的确认按钮：标记全部已读并关闭弹窗
 */
class RemindConfirmClickListener implements View.OnClickListener {
	final RemindActivity activity;
	final PopupWindow window;

	RemindConfirmClickListener(RemindActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		activity.markAllRead();
		window.dismiss();
	}
}
