/*
 * Loads reminder page activity.pageIndex and makes it the whole list. The background step stores
 * the MessageEngine result on activity.messages. onPostExecute swaps in the new list, deletes and
 * reinserts the user's local rows of kind "0", sets pull-to-load, and updates the unread label.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * 从服务器加载待办（提醒，typeID 1）第 activity.pageIndex 页，替换列表、更新本地库（类型 "0"）和未读数量
 */
class LoadRemindTask extends BackgroundTask<Void, Void, Void> {
	final RemindActivity activity;

	LoadRemindTask(RemindActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {
		activity.messages = new MessageEngine().getMessages(activity.pageIndex, "1", "");
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadingProgress.setVisibility(View.GONE);
		// A failed request keeps the old list, the local rows and the label untouched; only the
		// progress view is hidden.
		if (activity.messages == null) {
			return;
		}
		ArrayList<Message> list = activity.messages.getMessageList();
		// A null list is treated as empty, so the local rows are cleared and pull-to-load is
		// turned off.
		if (list == null) {
			list = new ArrayList<Message>();
		}
		activity.remindList = list;
		activity.remindAdapter.setMessages(activity.remindList);
		activity.remindDao.deleteMessages(AppConstants.userGuid, "0");
		activity.remindDao.insertMessages(AppConstants.userGuid, list, "0");
		// 满一页时才能上拉加载更多
		activity.remindListView.setPullLoadEnable(list.size() >= activity.pageSize);

		String notReadCount = activity.messages.getNotReadCount();
		// An empty, null or "0" count hides the label; any other value, such as "3", shows 未读(3).
		if (TextUtils.isEmpty(notReadCount) || "0".equals(notReadCount)) {
			activity.notReadCountView.setVisibility(View.GONE);
		} else {
			activity.notReadCountView.setVisibility(View.VISIBLE);
			activity.notReadCountView.setText("未读(" + notReadCount + ")");
		}
	}
}
