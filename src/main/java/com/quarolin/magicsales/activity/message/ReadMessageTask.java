/*
 * Marks one reminder read on the server. Only on success does it delete the user's local
 * unread-push row for that message guid; on failure the local row stays.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 把一条待办标记为已读；成功后删除它在本地的未读推送记录
 */
class ReadMessageTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * The owning listener provides the reminder activity whose notice store is updated.
	 */
	final RemindItemClickListener owner;
	final String messageGuid;
	final Message message;
	private boolean success = false;

	ReadMessageTask(RemindItemClickListener owner, Context context, String messageGuid, Message message) {
		super(context);
		this.owner = owner;
		this.messageGuid = messageGuid;
		this.message = message;
	}

	@Override
	protected Void runInBackground(Void... params) {
		success = new MessageEngine().markNoticeRead(messageGuid);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (success) {
			owner.activity.noticeDao.deleteByMessageGuid(AppConstants.userGuid, messageGuid);
		}
	}
}
