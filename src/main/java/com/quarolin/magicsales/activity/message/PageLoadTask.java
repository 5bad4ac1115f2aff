/*
 * Calls MessageEngine.getMessages with the activity's currentPage, "2" and the current tab index,
 * and writes the result into the activity's currentMessages. After the work finishes, a non-null
 * result is stored in messagesByTab at the tab index and shown through applyCurrentTabMessages. A
 * null result leaves the earlier cache and the display unchanged.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.engine3.MessageEngine;

/**
 * Loads the messages of the current tab page.
 * Shows the loading indicator while running and refreshes the list when done.
 */
class PageLoadTask extends BackgroundTask<Void, Void, Void> {

	PageLoadTask(NoticeActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		MessageEngine service = new MessageEngine();
		activity.currentMessages = service.getMessages(activity.currentPage, "2", activity.currentTab+"");
		return super.runInBackground(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		// The indicator is hidden whatever the outcome, so a failed fetch does not leave it
		// spinning.
		activity.loadingBar.setVisibility(View.GONE);
		if (null != activity.currentMessages) {
			activity.messagesByTab[activity.currentTab] = activity.currentMessages;
			activity.applyCurrentTabMessages();// 更新显示
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	final NoticeActivity activity;
}
