/*
 * Fetches the next page of notices for the tab that was active when the task started and appends
 * it to that tab's list. onPreExecute captures the tab and shows the loading bar. The background
 * step asks MessageEngine for page activity.currentPage, with type "2" and the tab index as a
 * string. onPostExecute then updates that tab's list view and adapter on the UI thread.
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
 * 加载当前标签页的下一页通知（页号为 activity.currentPage），追加到该页列表末尾
 */
class LoadMoreNoticeTask extends BackgroundTask<Void, Void, Void> {
	final NoticeActivity activity;
	private Messages more;
	private int tab;

	LoadMoreNoticeTask(NoticeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Captured before the request so that a tab switch during loading still appends the result
		// to the tab that asked for it.
		tab = activity.currentTab;
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {
		more = new MessageEngine().getMessages(activity.currentPage, "2", tab + "");
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadingBar.setVisibility(View.GONE);
		ArrayList<Message> page = more == null ? null : more.getMessageList();
		// A null page also stops loading; e.g. with pageSize 10, a page of 7 rows appends all 7
		// and turns pull-to-load off.
		if (page == null || page.size() < activity.pageSize) {
			// 少于一页，说明已加载完
			activity.listViews[tab].onNoMoreData();
			activity.listViews[tab].setPullLoadEnable(false);
		}
		if (page == null || page.size() == 0) {
			return;
		}
		// A tab index other than 0, 1 or 2 appends nothing, although the no-more-data state above
		// is still applied to listViews[tab].
		if (tab == 0) {
			activity.messages0.addAll(page);
			activity.firstTabAdapter.setMessages(activity.messages0);
		} else if (tab == 1) {
			activity.messages1.addAll(page);
			activity.contactAdapter.setMessages(activity.messages1);
		} else if (tab == 2) {
			activity.messages2.addAll(page);
			activity.workAdapter.setMessages(activity.messages2);
		}
	}
}
