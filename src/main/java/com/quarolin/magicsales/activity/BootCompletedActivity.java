/*
 * Startup screen that, when the saved "keep" flag is set, restores the last user and hands off to
 * a background login. onCreate runs the steps in order: play a sound on a worker thread,
 * restoreSession, redirectTo2, initScreen, then clear ACTION_SHUTDOWN. restoreSession must come
 * before redirectTo2 because it fills keepLogin, username and password, which redirectTo2 reads.
 * Login progress and outcome arrive through the StatusListener callbacks, which post messages 111,
 * 112 and 113 to a handler that BootMessageCallback processes.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.quarolin.magicsales.GlobalVariable;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.util.CryptoUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.PreferenceUtil;
import com.quarolin.magicsales.util.ServiceUtil;
import com.quarolin.magicsales.util.StatusListener;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.ListenNetStateService;
import com.quarolin.magicsales.service.PresenceService;
import com.quarolin.magicsales.sqlite.UserMessageDao;

/**
 * 空白页跳转
 */
public class BootCompletedActivity extends BaseActivity implements StatusListener{
	private boolean connecting;
	boolean sessionValid = false;
	private UserMessage userMessage;
	private boolean keepLogin;
	private String username;
	private String password;
	private boolean splashShown;
	private XshApplication app;
	private View contentView;
	private boolean baseInitEnabled;
	
	/**
	 * Handler(Callback) binds to the looper of the thread that builds the activity, so callbacks
	 * from other threads are delivered there.
	 */
	private Handler handler = new Handler(new BootMessageCallback(this));
	
	// 2.1 初始化1：restore session, current user.
	private void loadUserSession(String password0) {
		// Copies the stored user record into GlobalVariable; username must already be set, since
		// userName comes from that field, not from the record.
		UserMessageDao userMessageDao = new UserMessageDao(this);
		userMessage = userMessageDao.queryUserMessage();

		// 恢复全局变量
		GlobalVariable.realUserName = userMessage.getXhRealUserName();
		GlobalVariable.nickName = userMessage.getXhNickName();
		GlobalVariable.userGuid = userMessage.getXhUserGuid();
		GlobalVariable.headIcon = userMessage.getXhHeadIcon();
		GlobalVariable.companyName = userMessage.getCompanyName();
		GlobalVariable.userName = username;
		app.setLoginPassword(password0);
	}
	
	// 2.2 初始化2：login in background.
		private void login(String username, String password) {
			// Login runs on its own thread, so this returns at once and the activity can finish
			// before login completes.
			new LoginThread(this, username, password).start();
		}
	
	private void playAlertSound(final String assetResource) {
		new SoundThread(this).start();
	}
	
	/**
	 * 1 初始化设备显示器参数对象，屏幕分辨率、屏幕密度.
	 */
	private void initScreen() {
		initDisplayMetrics();
	}
	// 1.1、获取屏幕分辨率
	private void initDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GlobalVariable.screenWidth = dm.widthPixels;
		GlobalVariable.screenHeight = dm.heightPixels;
		GlobalVariable.density = dm.density;
		Logger.debug("SplashAcitivity", "GlobalVariable.density: " + GlobalVariable.density);
	}
	
	/**
	 * 2. 恢复用户信息
	 */
	private void restoreSession() {

		// 0 从SP文件中读取是否自动登录标识
		keepLogin = PreferenceUtil
				.getBoolean(app, "keep", false);
		PreferenceUtil
				.getString(this, "firstinto", "-1");
		// When the flag is off nothing is restored and redirectTo2 later does nothing, leaving
		// this screen open.
		if (keepLogin) {
			// 1、获取用户信息
			username = PreferenceUtil.getString(app, "username",null);
			String password0 = PreferenceUtil.getString(app, "password", null);
			// If decryption throws, password keeps its prior value, null on first run, and that is
			// what loadUserSession and login receive.
			try {
				password = CryptoUtil.decrypt("magicsales", password0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 2、恢复当前登录用户信息
			loadUserSession(password);
			// 服务【监听网络状态】
			Intent intent1 = new Intent(this, ListenNetStateService.class);
			boolean running1=ServiceUtil.isServiceRunning(this, "com.quarolin.magicsales.service.ListenNetStateService");
			// The network-state service is only stopped here; this method does not start it again.
			if (running1) {
				stopService(intent1);
			}
			// 服务【聊天】
			Intent intent02 = new Intent(this, ImChatService.class);
			boolean running02=ServiceUtil.isServiceRunning(
					this,
					"com.quarolin.magicsales.service.ImChatService");
			// Stopping first means a running chat service is stopped before the new start request,
			// rather than only getting a second start command.
			if (running02) {
				stopService(intent02);
			}
			startService(intent02);
			
		}
	}
	
	//synchronized 锁
	private synchronized void redirectTo2(){
		// Synchronized on the activity; acts only when keepLogin is true, then starts presence,
		// launches login and finishes.
		Logger.debug("SplashAcitivity","跳转到...redirectTo(): "+keepLogin);
		if (keepLogin) {
			splashShown = false;
			connecting = false;
			GlobalVariable.userName = username;
			Intent intent = new Intent(this, PresenceService.class);
			startService(intent);
			// 登录
			login(username, password);
			finish();
		}
	}

	@Override
	public void onProgress(int progress) {
		// Progress is boxed into msg.obj as an Integer under code 111 for the handler to read.
		Message msg = handler.obtainMessage();
		msg.obj = progress;
		msg.what = 111;
		handler.sendMessage(msg);
	}

	@Override
	public void onSuccess() {
		handler.sendEmptyMessage(112);
	}

	@Override
	public void onFailure() {
		handler.sendEmptyMessage(113);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned result, whatever its codes, shows the install-error toast and closes this
		// screen.
		ToastUtil.showToast(getApplicationContext(), "安装程序出错，请重试");
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag already holds false while the base class
		// initialises.
		baseInitEnabled=false;
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this,
				R.layout.activity_boot_completed, null);
		setContentView(contentView);
		
		// Must be assigned before restoreSession, which reads preferences through it.
		app=(XshApplication) getApplication();

		playAlertSound("alerto.ogg");
		  restoreSession();
		  redirectTo2();
		  // Still runs after redirectTo2 calls finish, because finish only schedules the
		  // activity's end.
		  initScreen();
		  
		//重置ACTION_SHUTDOWN属性
		  PreferenceUtil.putBoolean(this,
					"ACTION_SHUTDOWN", false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
