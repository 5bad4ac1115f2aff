/*
 * Stores and announces one received message on its own thread. The real user name is looked up
 * from the offline store by userKey, and the message is dropped when no name is found.
 */
package com.quarolin.magicsales.service;

import org.jivesoftware.smack.packet.Message;

class OfflineMessageThread extends Thread {
	
	final ImChatService service;
	final String userKey;
	final String to;
	final String from;
	final Message.Type messageType;
	final String body;
	
	OfflineMessageThread(ImChatService service, String userKey, String to, String from, Message.Type messageType, String body) {
		this.service = service;
		this.userKey = userKey;
		this.to = to;
		this.from = from;
		this.messageType = messageType;
		this.body = body;
	}

	@Override
	public void run() {
		String currentUserName = service.offlineStore.getRealUserName(userKey);
		if (currentUserName != null) {
			service.storeAndNotifyMessage(to, from, messageType, body, currentUserName);
		}
	}

}
