/*
 * Closes the given XMPP connection on a separate thread, then clears the service's
 * disconnectThread reference so the service can tell the disconnect has finished.
 */
package com.quarolin.magicsales.service;

import org.jivesoftware.smack.XMPPConnection;

class DisconnectThread extends Thread {

	private final ListenNetStateService service;
	private final XMPPConnection connection;

	DisconnectThread(ListenNetStateService service, XMPPConnection connection) {
		this.service = service;
		this.connection = connection;
	}

	public void run() {
		connection.disconnect();
		service.disconnectThread = null;
	}
}
