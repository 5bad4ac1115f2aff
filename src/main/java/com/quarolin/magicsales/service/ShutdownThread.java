/*
 * Disconnects the shared XmppTool connection on its own thread; NetStateReceiver starts it when
 * the device shuts down.
 */
package com.quarolin.magicsales.service;

import com.quarolin.magicsales.util.xmpp.XmppTool;

class ShutdownThread extends Thread {

	private final NetStateReceiver receiver;

	ShutdownThread(NetStateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		XmppTool.getInstance().disconnect();
	}
}
