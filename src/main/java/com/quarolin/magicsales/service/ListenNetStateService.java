/*
 * Keeps the XMPP session alive across network changes. On creation it restores the login session
 * if the static state was lost, registers a receiver for connectivity, reconnect, timer and
 * shutdown broadcasts, and arms a repeating alarm. handleNetworkState compares the active network
 * with the last one seen: a change of network type, or no network, starts a disconnect thread.
 * When the connection is not authenticated, a relogin thread is started, gated by
 * AppConfig.loginSucceed, which is cleared before each start. Relogin and disconnect threads each
 * run at most once at a time through synchronized starters.
 */
package com.quarolin.magicsales.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 该服务主要监听用户网络状态,进行XMPP重连
 * 
 */
public class ListenNetStateService extends Service {
	private BroadcastReceiver networkReceiver;
	private Thread reconnectThread;
	/**
	 * Wall-clock time of the last accepted network event, used to drop repeats of the same network
	 * type within 100 ms.
	 */
	private long lastChangeTime;
	Thread reLoginThread;
	Thread disconnectThread;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	/**
	 * Type name of the last available network, or null after a loss, so the first network seen
	 * afterwards never counts as a type change.
	 */
	private String lastNetworkType;
    XshApplication app;
	/**
	 * Set at construction, so the first timer alarm fires about 3000 ms after the service object
	 * is built, on the elapsed-realtime clock that scheduleTimeTask uses.
	 */
	private long startTime = SystemClock.elapsedRealtime() + 3000;
	private ChatDbOperate database;
	/*
	 * 重载一遍onBind
	 */
	public IBinder onBind(Intent arg0) {
		return null;
	}

	
	/**
	 * 网络状态、重连及定时任务广播的接收者
	 */
	public ListenNetStateService() {
		// The receiver is created here but registered only in onCreate, on the application
		// context, and unregistered there in onDestroy.
		networkReceiver = new NetStateReceiver(this);
	}

	public void onCreate() {
		super.onCreate();
		app = (XshApplication) getApplication();
		// A null real user name means the static session state is gone, so it is rebuilt from
		// preferences and the chat database, and needRefresh is raised.
		if(AppConfig.realUserName == null) {
			AppConfig.needRefresh = true;
			loadUserSession();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction("im.intent.action.reconnect");
		intentFilter.addAction("TIME_TASK");
	    intentFilter.addAction(Intent.ACTION_SHUTDOWN);
		app.registerReceiver(networkReceiver, intentFilter);

		//设定定时任务
		scheduleTimeTask();
	}
	
	private void scheduleTimeTask() {
		Intent intent = new Intent("TIME_TASK");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager mManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// Repeats every 600000 ms (10 minutes) and wakes the device; the TIME_TASK broadcast
		// reaches the receiver registered in onCreate. The PendingIntent is the same on each call,
		// so a recreated service replaces the earlier alarm instead of adding one.
		mManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTime, 600000L, pendingIntent);
	}
	
	public void loadUserSession() {
		Logger.info("ListenNetStateService", "手机可能重新开机，或者应用被杀了");
		String plainPassword = null;
		String userName = SharedPrefsHelper.getStringPref(app, "username", null);
		String password = SharedPrefsHelper.getStringPref(app, "password", null);
		// A failed decrypt, for example of a missing stored password, is only printed, and the
		// application receives a null plain password.
		try {
			plainPassword = AesHexCipher.decrypt("magicsales", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		database = new ChatDbOperate(this);
		// The static AppConfig fields are filled from the stored user record; the cookie key and
		// user name come from preferences written at login.
		UserMessage userMessage = database.getUserMessage();
		AppConfig.userDataScope = userMessage.getUserDataScope();
		AppConfig.realUserName = userMessage.getXhRealUserName();
		AppConfig.userGuid = userMessage.getXhUserGuid();
		AppConfig.cookieKey = SharedPrefsHelper.getStringPref(this, "CookieKeyPassWord", null); // 登录时保存
		AppConfig.headIcon = userMessage.getXhHeadIcon();
		AppConfig.companyName = userMessage.getCompanyName();
		AppConfig.userName = userName;
		app.setPassword(plainPassword);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		AppConfig.screenHeight = displayMetrics.heightPixels;
		AppConfig.screenWidth = displayMetrics.widthPixels;
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Synchronized and checked against isAlive, so concurrent network events start at most one
	 * live relogin thread.
	 */
	protected synchronized void startReLoginThread() {
		if (reLoginThread == null || !reLoginThread.isAlive()) {
			reLoginThread = new ReconnectThread(this);
			reLoginThread.setName("MySmack ReLoginThread");
			reLoginThread.start();
		}
	}
	
	/**
	 * Uses the same single-thread guard for disconnects; the connection passed in is the one read
	 * at the start of handleNetworkState.
	 */
	protected synchronized void startDisconnectThread(XMPPConnection connection) {
		if (disconnectThread == null || !disconnectThread.isAlive()) {
			disconnectThread = new DisconnectThread(this, connection);
			disconnectThread.setName("MySmack DisconnectThread");
			disconnectThread.start();
		}
	}

	/**
	 * 通过网络状态进行判断是否连接xmpp服务器
	 * @param action
	 */
	
	void handleNetworkState(String action) {

		connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		
		XMPPConnection connection = XmppTool.getInstance().getConnection();
		
		// A null active network, or one that is not available, is treated as offline.
		if (networkInfo != null && networkInfo.isAvailable()) {
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				sendNetworkAvailability(true);
			}
			String currentNetworkType = networkInfo.getTypeName();
			
			// Both checks apply only when a previous type is known. A switch such as WIFI to
			// MOBILE drops the old connection. The same type again within 100 ms is a duplicate
			// event and stops here.
			if (lastNetworkType != null) {
				if (!lastNetworkType.equals(currentNetworkType)) {
					startDisconnectThread(connection);
				}
				
				if (lastNetworkType.equals(currentNetworkType)
						&& System.currentTimeMillis() - lastChangeTime < 100) {
					return;
				}
			}
			
			// Recorded only for events that pass the duplicate filter.
			lastChangeTime = System.currentTimeMillis();
			lastNetworkType = currentNetworkType;
			Logger.info("ListenNetStateService", "ListenNetStateService : 当前网络名称："
					+ currentNetworkType);
			Logger.info("ListenNetStateService",
					"connection.isConnected() == " + connection.isConnected()
							+ "  connection.isAuthenticated() == "
							+ connection.isAuthenticated()+" Constant.LOGINSUCCEED ==" + AppConfig.loginSucceed);
			// An authenticated connection needs nothing. Otherwise a relogin runs only while
			// loginSucceed is set, and clearing it first stops a following event from starting
			// another attempt.
			if (connection.isConnected() && connection.isAuthenticated()) {
			} else {
				// Reconnect broadcasts, which LoginTask sends after a failed login, also wait
				// while another login is in progress.
				if ("im.intent.action.reconnect".equals(action)) {
					if (AppConfig.loginSucceed && !AppConfig.loginInProgress) {
						AppConfig.loginSucceed = false;
						startReLoginThread();
					}
				} else {
					if (AppConfig.loginSucceed) {
						AppConfig.loginSucceed = false;
						startReLoginThread();
					}
				}
			}
		} else {
			Logger.info("ListenNetStateService", "ListenNetStateService : 没有可用网络");
			// When offline, the connection is dropped and the newest group chat uuid is saved
			// under a per-user preference key.
			startDisconnectThread(connection);
			// The database is opened lazily because loadUserSession, which also creates it, runs
			// only when the session had to be restored.
			if(database == null){
				database = new ChatDbOperate(getApplicationContext());
			}
			String lastGroupUuid = database.getLatestGroupChatUuid();
			if(lastGroupUuid != null){
				SharedPrefsHelper.putStringPref(getApplicationContext(), "lastMessageGuid_" + AppConfig.userName, lastGroupUuid);
			}
			lastNetworkType = null;
			if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				sendNetworkAvailability(false);
			}
		}
	}
	
	/**
	 * Sends the login request to this app's own package only; first, second and OFFLINEMESSAGE are
	 * the extra keys LoginBroadcastReceiver reads.
	 */
	final void sendLoginBroadcast(String username, String password) {
		Intent broadcastIntent = new Intent("im.intent.action.login");
		broadcastIntent.setPackage(getPackageName());
		broadcastIntent.putExtra("first", username);
		broadcastIntent.putExtra("second", password);
		broadcastIntent.putExtra("OFFLINEMESSAGE", "offlinemessage");
		sendBroadcast(broadcastIntent);
	}
	
	/**
	 * Tells listeners whether a network is present through the boolean extra hasNet; it is sent
	 * only for connectivity changes, not for timer or reconnect events.
	 */
	private void sendNetworkAvailability(boolean ok) {
		Intent intent = new Intent("update_homepage_no_net_warn");
		intent.putExtra("hasNet", ok);
		sendBroadcast(intent);
	}

	/**
	 * Thread references are dropped here without stopping the threads themselves.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (networkReceiver != null) {
			Logger.info("ListenNetStateService",
					"ListenNetStateService : onDestroy is run ");
			app.unregisterReceiver(networkReceiver);
			disconnectThread = null;
			reconnectThread = null;
			reLoginThread = null;
		}
	}
}
