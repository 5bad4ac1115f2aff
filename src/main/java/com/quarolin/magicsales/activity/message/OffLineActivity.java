/*
 * Runs when the account has been signed in on another device: onCreate tears down the session
 * first and only then shows a dialog that cannot be cancelled. Teardown clears notifications,
 * stops the background services and the XMPP connection, resets the login flags in AppConstants
 * and the saved preferences, and stops the image loader. The dialog's button and keys are handled
 * by LogoutClickListener and BackKeyListener. The activity also swallows the back key, so the user
 * can only leave through that dialog.
 */
package com.quarolin.magicsales.activity.message;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.NotificationHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.request.WebServiceHelper;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.ListenNetStateService;
import com.quarolin.magicsales.service.PresenceService;
import com.quarolin.magicsales.service.UpdateService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import java.util.List;

/**
 * 帐号在别处登录了
 *
 */
public class OffLineActivity extends BaseActivity {
	private ChatDbOperate messageDao;
	XshApplication application;
	/**
	 * Scans every running service and compares fully qualified class names, so callers must pass
	 * Class.getName() and not the simple name. Integer.MAX_VALUE removes any cap on how many
	 * services are returned. An empty list returns false at once.
	 */
	private boolean isServiceRunning(Context context,String serviceName) {  
        boolean isRunning = false;  
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningServiceInfo> lists = activityManager.getRunningServices(Integer.MAX_VALUE);  
        if (lists.size()<=0) {  
            return false;  
        }  
        for (int i = 0; i < lists.size(); i++) {  
            if (lists.get(i).service.getClassName().equals(serviceName)) {  
                isRunning = true;  
                break;  
            }  
        }  
        return isRunning;  
    }

	/**
	 * stopServices must run before clearPreferences because it reads AppConstants.userName for the
	 * message-status update. If preferences were cleared first, that update would receive null.
	 */
	private void logout() {
		NotificationHelper.clearAll(getApplicationContext()); // 清除通知栏
		// 停止服务
		stopServices();
		// 清除sp
		clearPreferences();
		imageLoader.stop();
	}

	/**
	 * 清除sp
	 */
	private void clearPreferences() {
		// Resets the in-memory session flags and user identity, so other screens see a logged-out
		// state without reading preferences.
		AppConstants.isLogout = true;
		AppConstants.isLogin = false;
		AppConstants.isImLogin = false;
		AppConstants.isSynced = false;
		AppConstants.userName = null;
		AppConstants.userGuid = null;
		AppConstants.userInfo = null;
		AppConstants.userName = null;
		AppConstants.isOnline = false;
		// 帐号和带密码
		SharedPrefsHelper.putStringPref(getApplicationContext(), "persionInfo", null);
		// 保持密码
		SharedPrefsHelper.putBooleanPref(getApplicationContext(), "keep", false);
		// 保存密码
		SharedPrefsHelper.putStringPref(getApplicationContext(), "CookieKeyPassWord", null);

		// 个人用户guid
		SharedPrefsHelper.putStringPref(getApplicationContext(), "userGuid", null);
		// 用户类型
		SharedPrefsHelper.putLongPref(getApplicationContext(), "userType", -1L);
		
		//页面筛选条件缓存
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleFunnelChartActivity_timeType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleFunnelChartActivity_timeBegin", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleFunnelChartActivity_timeEnd", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleFunnelChartActivity_objectType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleFunnelChartActivity_objectGuid", null);
		
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleTrendDetailActivty_year", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleTrendDetailActivty_month", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleTrendDetailActivty_type", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "SaleTrendDetailActivty_guid", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "PerformanceRankingDetailActivity_timeType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "PerformanceRankingDetailActivity_timeBegin", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "PerformanceRankingDetailActivity_timeEnd", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "PerformanceRankingDetailActivity_objectType", null);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "PerformanceRankingDetailActivity_objectGuid", null);

		//日工作报表和审批申请 选择人guid
		SharedPrefsHelper.putStringPref(activityContext, "WorkReport_CheckUserGuid", null);
		SharedPrefsHelper.putStringPref(activityContext, "ApprovalApply_CheckUserGuid", null);
	}

	/**
	 * 停止服务
	 */
	private void stopServices() {
		// Logs out from the web service before any local state or services are torn down.
		WebServiceHelper.logout();
		//设置未读 为 已读
		if(AppConstants.currentChatTarget == null && AppConstants.currentChatTarget == null){
			// Runs only when no chat is currently open. It updates the stored message status for
			// the current user with the given type and status codes, then drops the identity and
			// disconnects XMPP.
			messageDao.updateStatuesByType(11, 1, AppConstants.userName);
		    AppConstants.userGuid = null;
			AppConstants.userName = null;
			AppConstants.userName = null;
			XmppTool.getInstance().disconnect();
		}
		
		// Starts the rest of the logout on a separate thread, so this method returns without
		// waiting for it.
		new LogoutThread(OffLineActivity.this).start();
		// The chat and presence services are stopped unconditionally. The update and
		// network-listening services below are stopped only if isServiceRunning finds them.
		Intent imificationService = new Intent(OffLineActivity.this, ImChatService.class);
		stopService(imificationService);
		Intent presenceService = new Intent(OffLineActivity.this, PresenceService.class);
		stopService(presenceService);
		Intent intent = new Intent(OffLineActivity.this, UpdateService.class);		//更新服务
		if(isServiceRunning(OffLineActivity.this, UpdateService.class.getName())){
			stopService(intent);
		}
		
		// 关闭网络监听服务
		Intent listenNetStateService = new Intent(getApplicationContext(), ListenNetStateService.class);
		if(isServiceRunning(OffLineActivity.this, ListenNetStateService.class.getName())){
			stopService(listenNetStateService);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// messageDao must exist before logout(), because stopServices uses it.
		messageDao = new ChatDbOperate(OffLineActivity.this);
		application = getApp();
		// The session is cleared before the dialog appears, so it is already gone even if the
		// dialog is never answered.
		logout();
		new AlertDialog.Builder(this)
			.setIcon(R.drawable.ic_launcher)
			.setMessage("账号在别处登录，退出重新登录！")
			.setCancelable(false)
			.setNegativeButton("确定", new LogoutClickListener(this))
			.setOnKeyListener(new BackKeyListener(this)).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming KEYCODE_BACK with true keeps the user on this screen until they confirm
            // the dialog.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}
