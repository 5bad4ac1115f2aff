/*
 * Started to refresh the friend list after an XMPP login. onCreate resets friendsLoadFailed. It
 * then either starts a FriendsSyncThread with a usergroupuserlist intent or, with no network,
 * marks the load as failed and broadcasts that intent at once with an error text.
 */
package com.quarolin.magicsales.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;

/**
 * XMPP登陆后进行好友更新
 *
 */
public class PresenceService extends Service {

	private String username;
	ChatDbOperate databaseHelper;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		username = SharedPrefsHelper.getStringPref(getApplicationContext(), "username", null);
		databaseHelper = new ChatDbOperate(getApplicationContext());
		Logger.info(PresenceService.class.getSimpleName(), "PresenceService onCreate");
		XshApplication application = (XshApplication) getApplication();
		// Reset on each creation so a failure from an earlier run is not reported again.
		application.friendsLoadFailed = false;
		Intent presenceIntent = new Intent("usergroupuserlist");
		
		if (NetworkUtil.isNetworkAvailable(this, false)) {
			FriendsSyncThread thread = new FriendsSyncThread(this, presenceIntent, application);
			thread.start();

		} else {
			application.friendsLoadFailed = true;
			// The extra FriendsBroadCastResult carries the text "network error, failed to get
			// data" for receivers of usergroupuserlist.
			presenceIntent.putExtra("FriendsBroadCastResult", "网络异常,获取数据失败！");
			sendBroadcast(presenceIntent);
		}
	}
	
	@Override
	public void onDestroy() {
		Logger.info(PresenceService.class.getSimpleName(), "PresenceService onDestroy");
		super.onDestroy();
	}
}
