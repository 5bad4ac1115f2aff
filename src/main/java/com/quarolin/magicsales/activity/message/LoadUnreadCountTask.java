/*
 * Fetches the unread counts for reminders and notices in the background and hands them to
 * SelectGroupActivity.showUnreadBadges, showing the loading bar while the request runs.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;

import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 获取待办和通知的未读数量，显示在消息列表页的红点上
 */
class LoadUnreadCountTask extends BackgroundTask<Void, Void, Void> {
	final SelectGroupActivity activity;
	private NotReadMeddageCount count;

	LoadUnreadCountTask(SelectGroupActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {
		count = new MessageEngine().getNotReadCount();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadingBar.setVisibility(android.view.View.GONE);
		// count is passed on without a null check, exactly as the engine returned it.
		activity.showUnreadBadges(count);
	}
}
