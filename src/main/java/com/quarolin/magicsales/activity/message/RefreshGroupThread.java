/*
 * Runs off the UI thread and asks the activity to send its reconnect broadcast only when
 * AppConfig.needsReconnect is set.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.AppConfig;

/**
 * XMPP 未连接或未认证时启动：需要重连时发送重连广播
 */
class RefreshGroupThread extends Thread {
	final SelectGroupActivity activity;

	RefreshGroupThread(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (AppConfig.needsReconnect) {
			activity.sendReconnectBroadcast();
		}
	}
}
