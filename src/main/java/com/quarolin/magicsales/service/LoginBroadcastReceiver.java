/*
 * Receives the login broadcast and starts a LoginTask with the user name, password and
 * offline-message extras, unless AppConfig.loginReceiverBusy is set. On API 11 and above the task
 * runs on the chat service's executor; below that, plain execute is used.
 */
package com.quarolin.magicsales.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

class LoginBroadcastReceiver extends BroadcastReceiver {
	
	final ImChatService chatService;
	
	LoginBroadcastReceiver(ImChatService chatService) {
		this.chatService = chatService;
	}

	@SuppressLint("NewApi")
    @Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.info("ImChatService", "CallLoginBroadCastReceiver is run");
		if ("im.intent.action.login".equals(action) && !AppConfig.loginReceiverBusy) {
			String username = intent.getStringExtra("first");
			String password = intent.getStringExtra("second");
			String offlineMessage = intent.getStringExtra("OFFLINEMESSAGE");
			// executeOnExecutor exists only from API 11, which is why the NewApi lint check is
			// suppressed above.
			if (Build.VERSION.SDK_INT >= 11) {
				new LoginTask(chatService).executeOnExecutor(chatService.executor, username, password, offlineMessage);
			} else {
				new LoginTask(chatService).execute(username, password, offlineMessage);
			}
		}
	}
}
