/*
 * Registers one connection listener and one presence listener on the XmppTool connection and gives
 * both a shared context, log tag and closedNormally flag. Both listeners live in static fields and
 * are created on first use, so later managers re-register the same two objects, which keep the
 * first manager and its context. Reconnection is only requested here, by broadcasting the
 * im.intent.action.reconnect action.
 */
package com.quarolin.magicsales.util.xmpp;

import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.util.Logger;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;

/**
 * 连接监听的管理类
 */
public class ConnectionListenerManager {
	static final String tag = ConnectionListenerManager.class.getSimpleName();
	private static ConnectionEventListener connectionListener ;
	private static PresencePacketListener presenceListener;
	
	Context context;
	static boolean closedNormally;
	
	public ConnectionListenerManager(Context context){
		this.context = context;
		XmppTool.getInstance().getConnection().addConnectionListener(getConnectionListener());
		
		// The AndFilter wraps a single type filter, so only Presence packets reach the presence
		// listener.
		AndFilter filter = new AndFilter(new PacketTypeFilter(Presence.class));
		XmppTool.getInstance().getConnection().addPacketListener(getPresenceListener(), filter);
		
		Logger.info(tag, "ConnectionListenerManager : 注册 了 ConnectionListener == " + connectionListener+ "and PresenceListener == " + presenceListener);
	}
	
	final void sendReconnectBroadcast(){

		
		Intent intent = new Intent("im.intent.action.reconnect");
		this.context.sendBroadcast(intent);
		Logger.info(tag, "ConnectionListenerManager : 重连监听 发送重新登录XMPP广播");
	}
	
	
	private ConnectionEventListener getConnectionListener(){
		if (connectionListener == null)
		{
			connectionListener = new ConnectionEventListener(this);
			
		}
		return connectionListener;
	}
	private PresencePacketListener getPresenceListener(){
		if (presenceListener == null) {
			presenceListener = new PresencePacketListener(this);
		}
		return presenceListener;
	}
	
}
