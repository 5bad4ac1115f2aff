package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.xmpp.XmppTool;

/**
 * Initializes the XMPP chat client on a background thread and logs the time
 * it took.
 */
class InitChatRunnable implements Runnable {

	final IMChatActivity activity;

	InitChatRunnable(IMChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long time = System.currentTimeMillis();
		// If either call throws, the failure is only logged. xmppChat keeps its old value, while
		// chatManager may already be replaced.
		try {
			activity.chatManager = XmppTool.getInstance().getConnection()
					.getChatManager();
			activity.xmppChat = activity.chatManager.createChat(
					activity.remoteUser, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Elapsed time is logged whether or not setup succeeded.
		Logger.info("IMChatActivity", "initChatClient cost time = "
				+ (System.currentTimeMillis() - time));
	}
}
