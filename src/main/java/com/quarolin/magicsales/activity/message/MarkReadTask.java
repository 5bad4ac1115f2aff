/*
 * Background task that calls MessageEngine.updateNotice with "2" and the current tab index as
 * text, then records the result in success. onPostExecute hides that tab's badge and deletes the
 * local unread records for the user and tab, but only when success is true. currentTab is read
 * again at completion, so the tab selected at that moment is the one that gets cleared.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.engine3.MessageEngine;

/**
 * Marks the notices of the current tab as read.
 */
class MarkReadTask extends BackgroundTask<Void, Void, Void> {

	MarkReadTask(NoticeActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		MessageEngine service = new MessageEngine();
		// The tab index is sent as text, so tab 1 becomes "1".
		success = service.updateNotice("2", activity.currentTab+"");
		return super.runInBackground(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		if (success) {
			// 成功后清理badge
			activity.tabBadges[activity.currentTab].setVisibility(View.GONE);
			activity.unreadDao.deleteByNoticType(AppConstants.userGuid, activity.currentTab+"");
		}
		super.onPostExecute(result);
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	final NoticeActivity activity;
	/**
	 * Starts false, so nothing is cleared unless updateNotice returns true.
	 */
	private Boolean success = false;
}
