/*
 * Fetches per-tab unread counts for the notice screen in the background and passes them, without a
 * null check, to NoticeActivity.applyUnreadCounts on the UI thread.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;

import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 获取各通知标签页的未读数量，并显示在标签的红点上
 */
class UnreadCountTask extends BackgroundTask<Void, Void, Void> {
	final NoticeActivity activity;
	private NotReadMeddageCount count;

	UnreadCountTask(NoticeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		count = new MessageEngine().getNotReadCount();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.applyUnreadCounts(count);
	}
}
