/*
 * Logs in to XMPP on a background thread and keeps retrying through broadcasts. doLogin skips the
 * work when the shared connection is already authenticated and returns -1. Otherwise it runs
 * loginXmpp, starts ListenNetStateService and returns 1, whatever the login outcome. A successful
 * login queues offline-message processing, registers packet listeners, announces presence and sets
 * loginSucceed. A failure disconnects and, unless the DIGEST-MD5 authentication was rejected,
 * broadcasts a reconnect action that ListenNetStateService turns into a new relogin.
 */
package com.quarolin.magicsales.service;

import android.content.Intent;
import android.os.AsyncTask;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.xmpp.ConnectionListenerManager;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

//登录后必须干的事：
	//1.开启监听
	//2.发送在线状态给服务器
//在后台XMPP登录线程,登录失败则进行重连
public class LoginTask extends AsyncTask<String, Integer, Integer> {
	private String userName;
	private String password;
	private String offlineMessage;
	final ImChatService chatService;
	
	public  LoginTask(ImChatService chatService) {
		this.chatService = chatService;
	}
	
	private void sendReloginBroadcast() {
		Intent i = new Intent("im.intent.action.reconnect");
		chatService.sendBroadcast(i);
		Logger.info("ImChatService", "ImChatService : 发送重新登录XMPP广播");
	}
	
	/**
	 * xmpp登录
	 */
	private void loginXmpp(XMPPConnection connection, String offlineMessage) {
		try {
			connection.connect();
			// A connect() call that returns without a connection is turned into an exception so it
			// takes the same retry path as other failures.
			if (!connection.isConnected()) {
				throw new XMPPException();
			}
			if (!connection.isAuthenticated()) {
				// DIGEST-MD5 is placed at preference index 0 before the login call.
				SASLAuthentication.supportSASLMechanism("DIGEST-MD5", 0);
				connection.login(userName, password);
				new ConnectionListenerManager(chatService.getApplicationContext());
			}
			//登陆成功后，要提交的事情 ，他们是一次性
			chatService.executor.submit(new PostLoginRunnable(this));
			chatService.registerPacketListener();
			
			connection.sendPacket(new Presence(Presence.Type.available));
			Logger.info("ImChatService", "ImChatService : XMPP发送包成功");
			AppConfig.loginSucceed = true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("ImChatService", "e.getMessage() = " + e.getMessage());
			Logger.info("ImChatService", "ImChatService : connect() or login() or sendPacket() throw Exception ");
			// A DIGEST-MD5 failure is treated as wrong credentials and not retried; any other
			// error, including one with a null message, is retried.
			if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("SASL authentication failed using mechanism DIGEST-MD5")) {
				disconnectAndRetry(connection, false);
			} else {
				disconnectAndRetry(connection, true);
			}
		}
	}
	
	private void disconnectAndRetry(XMPPConnection connection, boolean retry) {
		if (connection != null && (connection.isConnected() || connection.isAuthenticated())) {
			Logger.info("ImChatService", "disconnectXmpp connection is close");
			connection.disconnect();
			 
		}
		// loginSucceed is set even after a failure because ListenNetStateService starts a relogin
		// only while it is true; without this the reconnect broadcast would be ignored.
		AppConfig.loginSucceed = true;
		if (retry) {
			sendReloginBroadcast();
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		onLoginResult(result);
	};

	/**
	 * Empty hook, called on the UI thread with the doLogin result, for subclasses to override.
	 */
	protected void onLoginResult(Integer result) {
	}

	@Override
	protected Integer doInBackground(String... params) {
		return doLogin(params[0], params[1], params[2]);
	}
	
	protected Integer doLogin(String... params) {
		int result = 0;
		userName = params[0];
		password = params[1];
		offlineMessage = params[2];
		// The login name is stored statically on ImChatService before connecting.
		ImChatService.userId = userName; // 用来保存登录的用户名
		XMPPConnection connection = XmppTool.getInstance().getConnection();  
		Logger.info("ImChatService", "login XMPP : name == " + userName
				+ "  isConnected() == "
				+ connection.isConnected() + "  isAuthenticated() == "
				+ connection.isAuthenticated());
		if (connection.isConnected() && connection.isAuthenticated()) {
			result = -1;
		} else {
			loginXmpp(connection, offlineMessage);
			Intent intent = new Intent(chatService.getApplicationContext(), ListenNetStateService.class);
			chatService.startService(intent);
			result = 1;
		}
		return Integer.valueOf(result);
	}
}
