/*
 * Thread whose only work is to disconnect the shared XmppTool instance, which keeps that call off
 * the thread that starts it.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.util.xmpp.XmppTool;

class LogoutThread extends Thread {

	LogoutThread(OffLineActivity offLineActivity) {
		activity = offLineActivity;
	}

	public void run() {
		XmppTool.getInstance().disconnect();
	}
	final OffLineActivity activity;
}
