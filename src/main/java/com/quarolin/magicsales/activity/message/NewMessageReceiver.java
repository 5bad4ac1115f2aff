/*
 * Reloads the chat list from the local message store whenever an im.action.message broadcast
 * arrives, then redraws it through showChatList. Read receipts and group-deletion broadcasts are
 * ignored, and nothing happens when no user name is known.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.SharedPrefsHelper;

/**
 * 收到新消息广播时，从本地库重新读取会话列表并刷新页面（已读回执和删群通知除外）
 */
class NewMessageReceiver extends BroadcastReceiver {
	final SelectGroupActivity activity;

	NewMessageReceiver(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"im.action.message".equals(intent.getAction())) {
			return;
		}
		String status = intent.getStringExtra("fourth");
		if (activity.getString(R.string.msg_status_readed).equalsIgnoreCase(status)
				|| intent.getBooleanExtra("groupdelete", false)) {
			return;
		}
		String myname = AppConstants.userName;
		// Falls back to the saved "username" preference when AppConstants.userName is null.
		if (myname == null) {
			myname = SharedPrefsHelper.getStringPref(activity.application, "username", null);
		}
		if (myname != null) {
			activity.chatList = activity.messageDao.getChatLogsByMynameAndDeleted(myname, false);
			// An empty result still replaces chatList, but the view is not redrawn.
			if (activity.chatList != null && activity.chatList.size() > 0) {
				activity.showChatList();
			}
		}
	}
}
