/*
 * Fetches the next page of reminders and appends it to the reminder list. The background step
 * requests page activity.pageIndex with type "1" and an empty third argument. onPostExecute hides
 * the progress view and turns pull-to-load off when the page is missing or shorter than
 * activity.pageSize.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.bean.message.Messages;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * 加载待办的下一页（页号为 activity.pageIndex），追加到列表末尾
 */
class LoadMoreRemindTask extends BackgroundTask<Void, Void, Void> {
	final RemindActivity activity;
	private Messages more;

	LoadMoreRemindTask(RemindActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {
		more = new MessageEngine().getMessages(activity.pageIndex, "1", "");
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadingProgress.setVisibility(View.GONE);
		ArrayList<Message> page = more == null ? null : more.getMessageList();
		if (page == null || page.size() < activity.pageSize) {
			// 少于一页，说明已加载完
			activity.remindListView.onNoMoreData();
			activity.remindListView.setPullLoadEnable(false);
		}
		// A null or empty page leaves the list and the adapter unchanged.
		if (page != null && page.size() > 0) {
			activity.remindList.addAll(page);
			activity.remindAdapter.setMessages(activity.remindList);
		}
	}
}
