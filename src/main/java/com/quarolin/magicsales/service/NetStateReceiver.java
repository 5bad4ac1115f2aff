/*
 * Receives broadcasts for ListenNetStateService. Connectivity changes and reconnect requests go to
 * the service's handleNetworkState. TIME_TASK sends an available presence as a heartbeat over the
 * shared XMPP connection. Device shutdown disconnects XMPP on a ShutdownThread and records the
 * logout time and a shutdown flag in preferences.
 */
package com.quarolin.magicsales.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

class NetStateReceiver extends BroadcastReceiver {

	private final ListenNetStateService service;

	NetStateReceiver(ListenNetStateService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Logger.info("ListenNetStateService", "ListenNetStateService : 网络状态变化，重新连接");
			service.handleNetworkState(action);
		} else if(action.equals("im.intent.action.reconnect")) {
			service.handleNetworkState(action);
		} else if(action.equals("TIME_TASK")) {
			Logger.info("ListenNetStateService", "heartbeat is run ");
			//心跳
			Presence presence = new Presence(Presence.Type.available);
			XMPPConnection connection = XmppTool.getInstance().getConnection();
			// The heartbeat is sent only on a connected, authenticated connection; a failed send
			// is printed and otherwise ignored, so the next beat waits for the next TIME_TASK.
			if (connection.isConnected() && connection.isAuthenticated()) {
				try {
					connection.sendPacket(presence);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if(action.equals("android.intent.action.ACTION_SHUTDOWN")) {
			//当手机关机的时候，关闭网络
			Logger.info("ListenNetStateService", "手机关机了...");
			// The disconnect runs on its own thread while the preferences are written here, so the
			// two steps are not ordered with each other.
			new ShutdownThread(this).start();
			SharedPrefsHelper.putLongPref(context, "loginOutTime_" + AppConfig.userName, System.currentTimeMillis());
			SharedPrefsHelper.putBooleanPref(context, "ACTION_SHUTDOWN", true);
		}
	}
}
