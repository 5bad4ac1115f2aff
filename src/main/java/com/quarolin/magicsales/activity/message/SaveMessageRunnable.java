/*
 * Sends one text message through the REST session store and then follows one of three outcomes. If
 * the server flags an error, the row gets status 11 and the error text goes to the handler. If the
 * reply parses, the row gets the server's time and body with status 12, the body goes over XMPP
 * and the chat log is updated. If the parse returns null or the XMPP send throws, the row gets
 * status 11 and the original text goes to the handler. The in-memory message's status is kept in
 * step with the database in every branch.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Message;

import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.util.Logger;

import java.util.List;

/**
 * Saves a text message to the server via REST. On success it sends the
 * message over XMPP; on failure it marks the message as failed and notifies
 * the activity's handler.
 */
class SaveMessageRunnable implements Runnable {

	final IMChatActivity activity;
	final String fromUser;
	final String content;
	final String messageGuid;
	final String sendDate;
	final IMMessage message;

	SaveMessageRunnable(IMChatActivity activity, String fromUser,
			String content, String messageGuid, String sendDate,
			IMMessage message) {
		this.activity = activity;
		this.fromUser = fromUser;
		this.content = content;
		this.messageGuid = messageGuid;
		this.sendDate = sendDate;
		this.message = message;
	}

	@Override
	public void run() {
		String result = activity.sessionStore.sendMessage(fromUser,
				content, messageGuid, sendDate);
		Logger.info("IMChatActivity", " doSaveMessage resultJson = "
				+ result);
		// An error is detected by substring, not by JSON parsing. A null result skips this branch
		// and goes to parseMessageTimeAndContent.
		if (result != null && result.contains("\"HasError\":\"True\"")) {
			// start points just past the opening quote of the Results value.
			int start = result.indexOf("\"Results\":\"")
					+ "\"Results\":\"".length();
			// The last two characters are dropped. For example, in
			// {"HasError":"True","Results":"busy"} the text runs from after "Results":" up to, but
			// not including, the closing "}, which gives busy.
			String errorInfo = result.substring(start,
					result.length() - 2);
			Logger.info("IMChatActivity", errorInfo);
			// The local date and text of the message are used, because no server values exist on
			// this path.
			activity.database.updateChatMessage(
					activity.remoteUser.split("@")[0], message.getDate(),
					message.getMsg(), 1, activity.localUserName,
					11,
					messageGuid);
			message.setStatues(11);
			// UI updates go through handler: 121 carries the error text, 120 the original
			// content, and 100 signals success.
			Message databaseexceMsg = activity.handler
					.obtainMessage(121);
			databaseexceMsg.obj = errorInfo;
			activity.handler.sendMessage(databaseexceMsg);
		} else {
			List<String> resultMsg = activity.sessionStore
					.parseMessageTimeAndContent(result);
			// parseMessageTimeAndContent gives the send time at index 0 and the message body at index 1. The
			// body is what goes out over XMPP.
			if (resultMsg != null) {
				try {
					// The row is rewritten with the server's time and body and marked 12 before
					// the XMPP send. If the send throws, the catch block rewrites it as 11.
					activity.database.updateChatMessage(
							activity.remoteUser.split("@")[0],
							resultMsg.get(0),
							resultMsg.get(1),
							1,
							activity.localUserName,
							12,
							messageGuid);
					org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message();
					msg.setBody(resultMsg.get(1));
					activity.xmppChat.sendMessage(msg);
					// The chat log is updated only after sendMessage returns without throwing.
					activity.database.updateChatLog(
							activity.remoteName,
							activity.remoteUser,
							resultMsg.get(1),
							resultMsg.get(0),
							0,
							activity.localUserName,
							messageGuid);
					message.setStatues(12);
					activity.handler.sendEmptyMessage(100);

				} catch (Exception e) {
					// The server's time and body are reused here, because the REST save has
					// already succeeded.
					activity.database.updateChatMessage(
							activity.remoteUser.split("@")[0],
							resultMsg.get(0), resultMsg.get(1), 1,
							activity.localUserName,
							11,
							messageGuid);
					message.setStatues(11);
					Message messageSendToService = activity.handler
							.obtainMessage(120);
					messageSendToService.obj = content;
					activity.handler.sendMessage(messageSendToService);
					e.printStackTrace();
				}
			} else {
				// A null parse result is treated like a failed send. The row keeps its local date
				// and text.
				activity.database.updateChatMessage(
						activity.remoteUser.split("@")[0],
						message.getDate(),
						message.getMsg(), 1, activity.localUserName,
						11,
						messageGuid);
				message.setStatues(11);
				Message messageSendToService = activity.handler
						.obtainMessage(120);
				messageSendToService.obj = content;
				activity.handler.sendMessage(messageSendToService);
			}
		}
	}
}
