/*
 * Settings screen: each row's click goes to onClick, which opens a dialog, starts another screen
 * or flips a preference. The two reminder toggles keep a per-user SharedPreferences flag, the
 * matching AppConfig flag and the button drawable in step. The update path runs from
 * showUpdateDialog to checkUpdate, which either hands an already downloaded APK to the installer
 * or, depending on the network, starts UpdateService. Logout stops background services, nulls the
 * session fields in AppConfig, wipes stored login data and remembered screen filters, then opens
 * LoginActivity and finishes this screen.
 */
package com.quarolin.magicsales.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.LoginActivity;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.ListenNetStateService;
import com.quarolin.magicsales.service.PresenceService;
import com.quarolin.magicsales.service.UpdateService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AlertDialogHelper;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.NotificationHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import java.io.File;

/*
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton goBackButton;

	private Button receiveMessageToggle;
	private Button voiceMessageToggle;

	ChatDbOperate database;
	private XshApplication xshApplication;

	private TextView aboutText;
	private TextView contactOurText;
	private TextView currentVersionText;
	private RelativeLayout checkUpdateLayout;
	private RelativeLayout rlQuit;

	/**
	 * Builds an ACTION_VIEW intent on a file URI for AppPaths.apkDir plus the given name, typed as
	 * an Android package so the system installer opens it; the name is simply appended, so apkDir
	 * has to end in a separator for the path to be right.
	 */
	private void installApk(String downLoadFileName) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory("android.intent.category.DEFAULT");
		Uri uri = Uri.fromFile(new File(AppPaths.apkDir + downLoadFileName));
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivityForResult(intent, 0);
	}

	/**
	 * Caches the application object and a ChatDbOperate, routes every clickable row to this
	 * activity's onClick and sets the first toggle drawables from AppConfig; every view is looked
	 * up by id, so this needs the layout already set.
	 */
	private void initViews() {
		xshApplication = (XshApplication) getApplication();
		database = new ChatDbOperate(this);
		goBackButton = (ImageButton) findViewById(R.id.goback);
		goBackButton.setOnClickListener(this);
		rlQuit = (RelativeLayout) findViewById(R.id.rl_quit);
		rlQuit.setOnClickListener(this);

		findViewById(R.id.tv_clear_cache).setOnClickListener(this);
		findViewById(R.id.tv_feedback).setOnClickListener(this);

		receiveMessageToggle = (Button) findViewById(R.id.bt_receive_message_toggle);
		receiveMessageToggle.setOnClickListener(this);

		voiceMessageToggle = (Button) findViewById(R.id.bt_voice_message_toggle);
		voiceMessageToggle.setOnClickListener(this);

		// Only the off state is applied here; when a flag is true the button keeps whatever
		// background the layout gives it.
		if (!AppConfig.receiveMsgRemind) {
			// 状态为off
			receiveMessageToggle.setBackgroundResource(R.drawable.checkbox_off);
		}
		if (!AppConfig.voiceMsgRemind) {
			// 状态为off
			voiceMessageToggle.setBackgroundResource(R.drawable.checkbox_off);
		}

		checkUpdateLayout = (RelativeLayout) findViewById(R.id.setting_checkupdate);
		checkUpdateLayout.setOnClickListener(this);

		currentVersionText = (TextView) findViewById(R.id.tv_current_version);
		// When AppConfig.versionName is null or empty the version line keeps its layout text.
		if (!TextUtils.isEmpty(AppConfig.versionName)) {
			currentVersionText.setText("当前版本：" + AppConfig.versionName);
		}
		contactOurText = (TextView) findViewById(R.id.tv_contact_our);
		contactOurText.setOnClickListener(this);

		aboutText = (TextView) findViewById(R.id.tv_about);
		aboutText.setOnClickListener(this);
	}

	/**
	 * Shows an empty AlertDialog, then replaces its content with pop_about showing the version
	 * name; the confirm view gets a CancelDialogListener holding this dialog.
	 */
	private void showAboutDialog() {
		Dialog aboutDialog = new AlertDialog.Builder(this).create();
		aboutDialog.show();
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_about, null);
		((TextView) view.findViewById(R.id.tv_versioncode))
				.setText("版本号 :" + AppConfig.versionName);
		view.findViewById(R.id.tv_confirm).setOnClickListener(
				new CancelDialogListener(this, aboutDialog));
		aboutDialog.setContentView(view);
	}

	/**
	 * Confirm goes to a ShareImageListener and cancel to a CloseDialogListener, each given this
	 * dialog.
	 */
	private void showClearCacheDialog() {
		Dialog clearCacheDialog = new AlertDialog.Builder(this).create();
		clearCacheDialog.show();
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_clear_cache, null);
		view.findViewById(R.id.tv_confirm).setOnClickListener(
				new ShareImageListener(this, clearCacheDialog));
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new CloseDialogListener(this, clearCacheDialog));
		clearCacheDialog.getWindow().setContentView(view);
	}

	/**
	 * Each of the two contact entries gets its own listener, which receives the TextView it is set
	 * on and the dialog; the cancel view gets a DismissDialogListener.
	 */
	private void showContactDialog() {
		Dialog contactDialog = new AlertDialog.Builder(this).create();
		contactDialog.show();
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_contact_our, null);
		TextView businessReferenceText = (TextView) view
				.findViewById(R.id.pop_business_reference);
		TextView technicalSupportText = (TextView) view
				.findViewById(R.id.pop_technical_support);
		businessReferenceText.setOnClickListener(new DialPhoneListener(this,
				businessReferenceText, contactDialog));
		technicalSupportText.setOnClickListener(new DialMobileListener(this,
				technicalSupportText, contactDialog));
		view.findViewById(R.id.pop_cancel).setOnClickListener(
				new DismissDialogListener(this, contactDialog));
		contactDialog.getWindow().setContentView(view);
	}

	/**
	 * Views of the latest dialog built by showUpdateDialog; onClick matches its three buttons by
	 * id and dismisses updateDialog, so those cases rely on showUpdateDialog having run first.
	 */
	private TextView updateTitle1;
	private TextView updateTitle2;
	private TextView updateContent1;
	private TextView updateContent2;
	private Button updateSure1;
	private Button updateSure2;
	private Button updateCancel1;
	private Dialog updateDialog;

	/**
	 * One layout holds both variants and the update check picks what is visible. With a new
	 * version: title1, content1, sure1 (leads to checkUpdate) and cancel1. With none, or when
	 * AppConfig.updateChecker is null: title2, content2 and sure2, which only dismisses.
	 */
	private void showUpdateDialog() {
		updateDialog = new AlertDialog.Builder(this).create();
		// show() runs first because the AlertDialog installs its own window content when shown;
		// content set on the window before that would be replaced.
		updateDialog.show();
		View view = View.inflate(this, R.layout.dialog_version_update,
				null);

		updateTitle1 = (TextView) view.findViewById(R.id.tv_update_title_1);
		updateTitle2 = (TextView) view.findViewById(R.id.tv_update_title_2);
		updateContent1 = (TextView) view.findViewById(R.id.tv_update_context_1);
		updateContent2 = (TextView) view.findViewById(R.id.tv_update_context_2);
		updateSure1 = (Button) view.findViewById(R.id.dialog_update_sure_1);
		updateSure2 = (Button) view.findViewById(R.id.dialog_update_sure_2);
		updateCancel1 = (Button) view.findViewById(R.id.dialog_update_cancle_1);

		updateCancel1.setOnClickListener(this);
		updateSure1.setOnClickListener(this);
		updateSure2.setOnClickListener(this);

		// 判断有无更新
		if (AppConfig.updateChecker != null && AppConfig.updateChecker.hasNewVersion()) {
			// 有更新
			updateTitle1.setVisibility(View.VISIBLE);
			updateTitle2.setVisibility(View.GONE);
			updateContent1.setVisibility(View.VISIBLE);
			updateContent2.setVisibility(View.GONE);
			updateSure1.setVisibility(View.VISIBLE);
			updateSure2.setVisibility(View.GONE);
			updateCancel1.setVisibility(View.VISIBLE);
		} else {
			// 无更新
			updateTitle1.setVisibility(View.GONE);
			updateTitle2.setVisibility(View.VISIBLE);
			updateContent1.setVisibility(View.GONE);
			updateContent2.setVisibility(View.VISIBLE);
			updateSure1.setVisibility(View.GONE);
			updateSure2.setVisibility(View.VISIBLE);
			updateCancel1.setVisibility(View.GONE);
		}

		updateDialog.getWindow().setContentView(view);
	}

	/**
	 * The APK name is the part of AppConfig.downloadUrl after its last '/', e.g. .../files/app.apk
	 * gives app.apk; with no '/' lastIndexOf returns -1, +1 makes 0 and the whole string is used.
	 * If updateChecker reports that file in apkDir as downloaded it goes straight to the
	 * installer, otherwise the network decides.
	 */
	private void checkUpdate() {
		String apkName = AppConfig.downloadUrl.substring(AppConfig.downloadUrl.lastIndexOf("/") + 1);
		boolean bExist = AppConfig.updateChecker != null && AppConfig.updateChecker
				.isApkDownloaded(AppPaths.apkDir + apkName);
		// 判断本地是否存在最新包
		if (bExist) {
			// 提醒安装
			installApk(apkName);
		} else {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no active network, which, like an
			// unavailable one, ends in the no-internet toast.
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			// 判断有无提示网络更新
			if (networkInfo != null && networkInfo.isAvailable()) {
				// Wi-Fi starts the download at once; any other active connection asks first, with
				// an ExitDialogListener on the confirm button and no listener on cancel.
				if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
					startUpdateService();
				} else {
					AlertDialogHelper.showAlertDialog(this, "确定更新？",
							R.drawable.ic_launcher,
							"当前使用移动数据联网，确定继续更新？", "确定", "取消",
							new ExitDialogListener(this), null);
				}
			} else {
				// 弹出没有网络提示
				Toast.makeText(this, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Passes UpdateService the app label under the extra app_name and the download URL under
	 * downurl; package-private, so other classes in this package can call it.
	 */
	final void startUpdateService() {
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra("app_name", getResources().getString(R.string.app_name));
		intent.putExtra("downurl", AppConfig.downloadUrl);
		startService(intent);
	}

	// 退出
	final void logout() {
		// Services are stopped and LogoutThread started before any AppConfig session field below
		// is nulled.
		stopBackgroundServices();
		AppConfig.userName = null;
		AppConfig.loginCompany = null;
		AppConfig.loginDepartment = null;
		AppConfig.loginCookie = null;
		AppConfig.loginToken = null;
		AppConfig.unreadContactMsgCount = 0;// 退出没有未读联系人消息
		// 清空所有notification
		NotificationHelper.clearAll(this);
		xshApplication.logout();
		// 清空本地登录数据
		clearLoginInfo();
		// 跳到登录界面
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		// finish() removes this screen from the back stack once LoginActivity has been launched.
		finish();
	}

	private void stopBackgroundServices() {
		// Stores the logout time in milliseconds under loginOutTime_ followed by the current
		// AppConfig.userGuid, giving each user their own entry.
		SharedPrefsHelper.putLongPref(this,
				"loginOutTime_" + AppConfig.userGuid, System.currentTimeMillis());
		new LogoutThread(this).start();

		// 停止聊天服务
		stopService(new Intent(this, ImChatService.class));

		Intent locIntent = new Intent(this, PresenceService.class);
		// PresenceService and ListenNetStateService are stopped only when the running-service
		// check finds them by fully qualified class name, so these strings must follow any rename
		// or move of those classes; ImChatService is stopped unconditionally.
		if (NetworkUtil.isServiceRunning(this,
				"com.quarolin.magicsales.service.PresenceService")) {
			stopService(locIntent);
		}

		// 停止网络监听的服务
		Intent netIntent = new Intent(this, ListenNetStateService.class);
		if (NetworkUtil
				.isServiceRunning(this,
						"com.quarolin.magicsales.service.ListenNetStateService")) {
			stopService(netIntent);
		}
	}

	private void clearLoginInfo() {
		// Resets the in-memory login and IM flags, then overwrites stored credentials, the user
		// guid and type, and the remembered filter choices of the funnel, trend, ranking, work
		// report and approval screens.
		AppConfig.needRelogin = true;
		AppConfig.imLoggedIn = false;
		AppConfig.imConnected = false;
		AppConfig.contactsSynced = false;
		AppConfig.isLoggedIn = false;
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"persionInfo", null);
		SharedPrefsHelper.putBooleanPref(getApplicationContext(),
				"keep", false);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"password", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"CookieKeyPassWord", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"userGuid", null);
		// userType is stored as a long, so it is written as -1 while the string entries are
		// written as null.
		SharedPrefsHelper.putLongPref(getApplicationContext(),
				"userType", -1L);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleFunnelChartActivity_timeType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleFunnelChartActivity_timeBegin", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleFunnelChartActivity_timeEnd", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleFunnelChartActivity_objectType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleFunnelChartActivity_objectGuid", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleTrendDetailActivty_year", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleTrendDetailActivty_month", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleTrendDetailActivty_type", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"SaleTrendDetailActivty_guid", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"PerformanceRankingDetailActivity_timeType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"PerformanceRankingDetailActivity_timeBegin", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"PerformanceRankingDetailActivity_timeEnd", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"PerformanceRankingDetailActivity_objectType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(),
				"PerformanceRankingDetailActivity_objectGuid", null);
		// These last two keys are written through activityContext instead of the application
		// context used above.
		SharedPrefsHelper.putStringPref(activityContext,
				"WorkReport_CheckUserGuid", null);
		SharedPrefsHelper.putStringPref(activityContext,
				"ApprovalApply_CheckUserGuid", null);
	}

	@Override
	public void onClick(View v) {
		// Single dispatcher, chosen by view id, for every view registered in initViews and for the
		// three update-dialog buttons.
		switch (v.getId()) {
		case R.id.goback:
			// 返回
			finish();
			break;
		case R.id.setting_checkupdate:
			// 检查版本更新
			showUpdateDialog();
			break;
		case R.id.tv_about:
			// 关于
			showAboutDialog();
			break;
		case R.id.tv_clear_cache:
			// 清除缓存
			showClearCacheDialog();
			break;
		case R.id.tv_feedback:
			// 意见反馈
			Intent intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_contact_our:
			// 联系我们
			showContactDialog();
			break;
		case R.id.bt_receive_message_toggle:
			// 接收消息提醒开关
			boolean bChecked = SharedPrefsHelper.getBooleanPref(getApplicationContext(),
					"receiveMsgRemind_" + AppConfig.userGuid,true);
			// 原为消息通知提醒
			if (bChecked) {
				receiveMessageToggle
						.setBackgroundResource(R.drawable.checkbox_off);
			} else {
				// 原为不允许消息通知提醒
				receiveMessageToggle
						.setBackgroundResource(R.drawable.checkbox_on);
			}
			AppConfig.receiveMsgRemind = !bChecked;
			SharedPrefsHelper.putBooleanPref(getApplicationContext(),
					"receiveMsgRemind_" + AppConfig.userGuid, !bChecked);
			break;
		case R.id.bt_voice_message_toggle:
			// 语音消息到提醒开关
			boolean bSupport = SharedPrefsHelper.getBooleanPref(getApplicationContext(),
					"voiceMsgRemind_" + AppConfig.userGuid,true);
			// 原为消息通知提醒
			if (bSupport) {
				voiceMessageToggle
						.setBackgroundResource(R.drawable.checkbox_off);
			} else {
				// 原为不允许消息通知提醒
				voiceMessageToggle
						.setBackgroundResource(R.drawable.checkbox_on);
			}
			AppConfig.voiceMsgRemind = !bSupport;
			SharedPrefsHelper.putBooleanPref(getApplicationContext(),
					"voiceMsgRemind_" + AppConfig.userGuid, !bSupport);
			break;
		case R.id.rl_quit:
			// Logout asks first; cancel has no listener, so it only closes the dialog, and only
			// the confirm button's LogoutDialogListener acts further.
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("退出");
			builder.setMessage("确定退出？");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new LogoutDialogListener(this));
			builder.show();
			break;
		case R.id.dialog_update_sure_2:
			updateDialog.dismiss();

			break;
		case R.id.dialog_update_cancle_1:
			updateDialog.dismiss();

			break;
		case R.id.dialog_update_sure_1:
			// The dialog is closed before checkUpdate, which may open the installer, a
			// confirmation dialog or a toast.
			updateDialog.dismiss();
			checkUpdate();
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initViews, which finds every view by id.
		setContentView(R.layout.activity_setting);
		initViews();
	}
}
