/*
 * Asks the server to mark every reminder read. Only when that reports success does it clear the
 * user's type-one rows in the local notice store and hide the unread label.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 把全部待办（typeID 1）标记为已读；成功后清除本地的待办未读记录和未读数量
 */
class MarkAllReadTask extends BackgroundTask<Void, Void, Void> {
	final RemindActivity activity;
	private boolean success = false;

	MarkAllReadTask(RemindActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		success = new MessageEngine().updateNotice("1", "");
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// On failure nothing local changes, so the label keeps showing the old count.
		if (success) {
			activity.noticeDao.deleteTypeOne(AppConstants.userGuid);
			activity.notReadCountView.setVisibility(View.GONE);
		}
	}
}
