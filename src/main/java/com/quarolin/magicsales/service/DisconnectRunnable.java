/*
 * Closes the shared XMPP connection from XmppTool when it is still connected or authenticated,
 * printing and swallowing any error so the running thread does not end on it.
 */
package com.quarolin.magicsales.service;

import org.jivesoftware.smack.XMPPConnection;

import com.quarolin.magicsales.util.xmpp.XmppTool;

class DisconnectRunnable implements Runnable {

	final ImChatService chatService;
	
	DisconnectRunnable(ImChatService chatService) {
		this.chatService = chatService;
	}
	
	@Override
	public void run() {
		XMPPConnection currentConnection = XmppTool.getInstance().getConnection();
		if (currentConnection.isConnected() || currentConnection.isAuthenticated()) {
			try {
				currentConnection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
