/*
 * Launch screen that sends the app either to GuideActivity or, when a remembered login is stored,
 * to HomeActivity with a background login. onCreate checks a stored first-launch marker against
 * AppConfig.firstIntoValue. On a first launch it only posts a delayed message 1001 to
 * splashHandler; otherwise it restores the saved login, fades in the splash view and reads screen
 * metrics. It also hosts a forced-update flow whose download callbacks forward progress, success
 * and failure to splashHandler as messages 111, 112 and 113.
 */
package com.quarolin.magicsales.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.ListenNetStateService;
import com.quarolin.magicsales.service.PresenceService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.DensityUtil;
import com.quarolin.magicsales.util.DownloadCallback;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.NumberProgressBar;

import java.io.File;

public class SplashActivity extends BaseActivity implements DownloadCallback {
	/** 是否持久化登录 */
	private boolean keepLogin;
	private UserMessage userMessage;
	private String username;
	private String password;

	/** 应用对象 */
	private XshApplication application;

	/** 展示页面 */
	private View splashView;

	boolean finished = false;

	/** 是否准备好跳转 */
	boolean ready;
	/** 是否正在登录 */
	private boolean loginPending;

	/** 更新对话框的进度显示 */
	NumberProgressBar updateProgressBar;

	/** 记录不同类型的消息 */
	private Handler splashHandler = new Handler(new SplashHandlerCallback(this));

	AlertDialog updateDialog;

	/**
	 * 加载个人信息,并保存用户的信息
	 */
	private void loadUserInfo(String userToken) {
		// Copies the locally stored user record into the AppConfig globals and stores the given
		// token on the application object. AppConfig.userName comes from the username field, so
		// that field must already be set, as checkSavedLogin does. getUserMessage must return a
		// record, because a null would throw on the first getter.
		ChatDbOperate operate = new ChatDbOperate(this);
		userMessage = operate.getUserMessage();
		AppConfig.userDataScope = userMessage.getUserDataScope();
		AppConfig.realUserName = userMessage.getXhRealUserName();
		AppConfig.nickName = userMessage.getXhNickName();
		AppConfig.userGuid = userMessage.getXhUserGuid();
		AppConfig.cookieKey = SharedPrefsHelper.getStringPref(this, "CookieKeyPassWord", null); // 登录时保存
		AppConfig.headIcon = userMessage.getXhHeadIcon();
		AppConfig.companyName = userMessage.getCompanyName();
		AppConfig.userName = this.username;
		application.setPassword(userToken);
	}

	/** 登录线程 */
	private void startLoginTask(String nickName, String password) {
		SplashLoginThread loginThread = new SplashLoginThread(this, nickName,
				password);
		loginThread.start();
	}

	private void playAlertSound(String alertSoundFilename) {
		new SplashDirectorySetupThread(this).start();
	}

	/**
	 * 安装APK
	 */
	final void installApk(String apkBasename) {
		// Opens the downloaded APK at AppPaths.downloadDir plus the basename with the
		// package-archive MIME type. It uses request code 0, and onActivityResult treats whatever
		// comes back as a failed install.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(new File(AppPaths.downloadDir
				+ apkBasename)), "application/vnd.android.package-archive");
		this.startActivityForResult(intent, 0);
	}

	private boolean checkFirstLaunch() {
		String isFirstInto = SharedPrefsHelper.getStringPref(application,
				"firstinto", null);
		// A missing marker, or one that differs from AppConfig.firstIntoValue ignoring case,
		// counts as a first launch. The marker is then written so the next start takes the other
		// path.
		if (isFirstInto == null
				|| !isFirstInto.equalsIgnoreCase(AppConfig.firstIntoValue)) {
			// 首次进入,延迟2秒发送消息
			splashHandler.sendEmptyMessageDelayed(1001, 2000);
			initScreenMetrics();
			SharedPrefsHelper.putStringPref(application, "firstinto",
					AppConfig.firstIntoValue);
			return true;
		}
		return false;
	}

	private void initScreenMetrics() {
		// 获取当前屏幕的密度
		readScreenMetrics();
	}

	/**
	 * 获取当前屏幕的密度
	 */
	private void readScreenMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
		AppConfig.density = metrics.density;
		Logger.info("SplashAcitivity", "GlobalVariable.density: "
				+ AppConfig.density);
	}

	/**
	 * 读取保存的登录信息
	 */
	private void checkSavedLogin() {
		keepLogin = SharedPrefsHelper.getBooleanPref(application, "keep", false);
		// Here the marker is compared with exact case, so a marker that matched checkFirstLaunch
		// only by ignoring case lands in the else branch, is rewritten and turns the kept login
		// off. The "-1" default keeps equals from being called on null.
		if (SharedPrefsHelper.getStringPref(this, "firstinto", "-1").equals(
				AppConfig.firstIntoValue)) {
			if (keepLogin) {
				// 如果已经存在用户名密码,并且需要记住密码
				username = SharedPrefsHelper.getStringPref(application, "username",
						null);
				String secretToken = SharedPrefsHelper.getStringPref(application,
						"password", null);
				// If decryption throws, the kept login is dropped and the flow goes to the guide
				// page instead.
				try {
					password = AesHexCipher.decrypt("magicsales", secretToken);
				} catch (Exception e1) {
					e1.printStackTrace();
					keepLogin = false;
					return;
				}
				// 加载个人信息
				loadUserInfo(password);
				// The network listener service is stopped if it is running, and the chat service
				// is stopped and started again after the user data above is loaded.
				Intent listenNetService = new Intent(SplashActivity.this,
						ListenNetStateService.class);
				if (NetworkUtil
						.isServiceRunning(SplashActivity.this,
								"com.quarolin.magicsales.service.ListenNetStateService")) {
					stopService(listenNetService);
				}
				String serviceName = "com.quarolin.magicsales.service.ImChatService";
				if (NetworkUtil.isServiceRunning(SplashActivity.this,
						serviceName)) {
					stopService(new Intent(SplashActivity.this,
							ImChatService.class));
				}
				startService(new Intent(SplashActivity.this,
						ImChatService.class));
			}
		} else {
			SharedPrefsHelper.putStringPref(application, "firstinto",
					AppConfig.firstIntoValue);
			keepLogin = false;
		}
	}

	/** 跳转到指南 */
	final void goToGuide() {
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}

	private void startSplashAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(2000);
		splashView.startAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(this));
	}

	/**
	 * 保持登录时在准备好后进入主页并登录,否则进入引导页面
	 */
	final synchronized void redirectTo() {
		Logger.info("SplashAcitivity", "跳转到...redirectTo(): " + keepLogin);
		if (keepLogin) {
			// The method is synchronized and ready is cleared inside, so of several calls only the
			// first one made after ready is set navigates to Home. With keepLogin set but ready
			// unset, a call does nothing and a later call must follow.
			if (ready) {
				ready = loginPending = false;
				AppConfig.userName = username;
				// 启动在线状态服务
				startService(new Intent(this, PresenceService.class));
				Intent toHome = new Intent(SplashActivity.this,
						HomeActivity.class);
				toHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The login thread starts with the saved credentials before HomeActivity opens;
				// CLEAR_TOP removes activities above an existing HomeActivity in the task.
				this.startLoginTask(username, password);
				startActivity(toHome);
				this.finish();
			}
		} else {
			// 未保持登录,进入引导页面
			startActivity(new Intent(this, GuideActivity.class));
			this.finish();
		}
	}

	final void showUpdateDialog() {
		// 提取APK文件名
		String basename = AppConfig.downloadUrl.substring(AppConfig.downloadUrl
				.lastIndexOf("/") + 1);
		// The basename is the text after the last '/', so "files/app.apk" gives "app.apk"; with no
		// '/', lastIndexOf returns -1 and the whole URL is used. If that file already exists, the
		// button offers a direct install instead of a download.
		boolean alreadyExists = application.fileExists(AppPaths.downloadDir
				+ basename);
		String buttonText;
		if (alreadyExists) {
			buttonText = "直接安装";
		} else {
			buttonText = "立即更新";
		}
		// 提示有更新,用户必须更新才能继续使用
		new android.app.AlertDialog.Builder(SplashActivity.this)
				.setTitle("您需要更新才可以使用！")
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton(buttonText,
						new SplashDialogClickListener(this, alreadyExists,
								basename))
				.setOnCancelListener(new SplashCancelListener(this)).show();
	}

	/** 显示下载进度对话框 */
	final void showDownloadProgressDialog() {
		updateDialog = new AlertDialog.Builder(this).create();
		updateDialog = new AlertDialog.Builder(this).create();
		View updateView = View.inflate(this, R.layout.dialog_updating, null);

		// The dialog is shown before its window content is replaced, because an AlertDialog builds
		// its own content when first shown and would overwrite a view set earlier.
		updateDialog.show();
		updateDialog.setCancelable(false);
		updateDialog.setCanceledOnTouchOutside(false);
		updateProgressBar = (NumberProgressBar) updateView
				.findViewById(R.id.npb_updating_progress);
		updateDialog.getWindow().setContentView(updateView);
		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams dialogLayoutParams = updateDialog.getWindow()
				.getAttributes();
		dialogLayoutParams.width = display.getWidth()
				- DensityUtil.dpToPx(getApplicationContext(), 80.0F);
		updateDialog.getWindow().setAttributes(dialogLayoutParams);
		updateDialog.setOnCancelListener(new SplashBackCancelListener(this));
		// starts downloading
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// SplashDownloadThread reports back through the DownloadCallback methods below.
			new SplashDownloadThread(this).start();
		} else {
			// Without a network, the dialog closes and the splash finishes, which ends this
			// launch.
			updateDialog.dismiss();
			this.finish();
		}
	}

	/** 下载接口回调的方法 */
	@Override
	public void onProgress(int progress) {
		// The download callbacks only post messages: 111 carries the progress as an Integer in
		// obj, 112 means success and 113 failure. splashHandler was created on the thread that
		// built this activity, so the handling runs there rather than on the caller's thread.
		Message progressMessage = splashHandler.obtainMessage();
		progressMessage.obj = progress;
		progressMessage.what = 111;
		splashHandler.sendMessage(progressMessage);
	}

	@Override
	public void onSuccess() {
		splashHandler.sendEmptyMessage(112);
	}

	@Override
	public void onFailure() {
		splashHandler.sendEmptyMessage(113);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the installer, whatever its result code, shows the install-error toast
		// and closes the splash.
		ToastUtil.showSingleToast(this.getApplicationContext(),
				"安装程序出错，请重试");
		this.finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 调用父类的onCreate方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		animationEnabled = false;
		super.onCreate(savedInstanceState);
		splashView = View.inflate(this, R.layout.activity_start, null);
		setContentView(splashView);
		SharedPrefsHelper.putBooleanPref(activityContext, "ACTION_SHUTDOWN",
				false);
		application = (XshApplication) this.getApplication();
		playAlertSound("alerto.ogg");
		// 是否首次进入
		boolean firstLaunch = checkFirstLaunch();
		// On a first launch only the delayed message 1001 moves the screen on; the saved-login
		// check and the animation run only on later launches. Screen metrics are read on both
		// paths.
		if (!firstLaunch) {
			checkSavedLogin(); // 初始化
			this.startSplashAnimation();
			this.initScreenMetrics();
		}
	}

	/** 调用父类的pause方法 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
