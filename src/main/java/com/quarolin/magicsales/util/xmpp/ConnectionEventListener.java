/*
 * Reacts to the XMPP connection's lifecycle callbacks, keeping AppConfig.xmppConnected and the
 * manager's closedNormally flag in step with them. On an error close it records the time under a
 * per-user preference key, then takes one of two paths. A stream conflict sets
 * AppConfig.loginConflict, disconnects on a background thread and opens OffLineActivity. Any other
 * error, if the connection no longer reports connected, disconnects it and asks the manager to
 * broadcast a reconnect request.
 */
package com.quarolin.magicsales.util.xmpp;

import android.content.Intent;
import android.util.Log;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.message.OffLineActivity;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;

/**
 * 登陆状态的修改监听
 * 
 *
 */
class ConnectionEventListener implements ConnectionListener{
	final ConnectionListenerManager manager;
	/**
	 * Captured once from the XmppTool singleton when the listener is built; later callbacks act on
	 * this object.
	 */
	XMPPConnection connection;
	
	ConnectionEventListener(ConnectionListenerManager manager){
		this .manager = manager;
		connection = XmppTool.getInstance().getConnection();
	}
	
	/**
	 * connectionClosedOnError clears closedNormally just before calling this, so there the answer
	 * turns on whether the connection still reports connected.
	 */
	private boolean shouldReconnect(){
		return (! manager.closedNormally && !connection.isConnected() );
	}

	@Override
	public void connectionClosed() {
		manager.closedNormally = true;
		Log.d(manager.tag, "ConnectionListenerManager : XMPP 正常关闭");
	}

	@Override
	public void connectionClosedOnError(Exception arg0) {
		SharedPrefsHelper.putLongPref(manager.context,
				"loginOutTime_" + AppConfig.userName , System.currentTimeMillis());

		manager.closedNormally = false;

		AppConfig.xmppConnected = false;

		Log.d(manager.tag, "ConnectionListenerManager : 连接出错  Exception == "
				+ arg0.toString());
		arg0.printStackTrace();

		if (arg0 instanceof XMPPException) {
			XMPPException xmppEx = (XMPPException) arg0;
			StreamError streamError = xmppEx.getStreamError();

			if (streamError != null) {
				String reason = streamError.getCode();
				// A conflict ends the handling here, so no reconnect broadcast is sent for it.
				if ("conflict".equals(reason)) {
					AppConfig.loginConflict = true;
					DisconnectThread disconnectThread = new DisconnectThread(
							this);
					disconnectThread.start();

					Intent intent = new Intent(manager.context,
							OffLineActivity.class);
					// NEW_TASK is required when an activity is started from a Context that isn't
					// an Activity, as the manager's context may be.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					manager.context.startActivity(intent);

					return;
				}
			}

		}



		if (shouldReconnect()) {

			connection.disconnect();
			manager.sendReconnectBroadcast();
		}

	}

	@Override
	public void reconnectingIn(int arg0) {
		Log.d(manager.tag, "ConnectionListenerManager : XMPP 自动重连中   arg0 == "	+ arg0);
	}

	@Override
	public void reconnectionFailed(Exception arg0) {
		Log.d(manager.tag, "ConnectionListenerManager : XMPP 连接失败  ");
		AppConfig.xmppConnected = false;
	}

	@Override
	public void reconnectionSuccessful() {
		Log.d(manager.tag, "ConnectionListenerManager : XMPP 连接成功  ");
		AppConfig.xmppConnected = true;
	}
	
	
}
