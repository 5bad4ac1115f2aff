/*
 * Reads connectivity and running-service state from system services. The one-argument network
 * check passes through to the two-argument one with no toast, and only the active network is
 * examined.
 */
package com.quarolin.magicsales.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarolin.magicsales.R;

import java.util.List;

/**
 * 网络与后台服务状态检查。
 * 带 showToast 参数的方法在无网络时提示“网络不可用，请检查网络设置”。
 */
public class NetworkUtil {

	/**
	 * 是否有可用网络（不提示）
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isNetworkAvailable(context, false);
	}

	/**
	 * 是否有可用网络，showToast 为 true 时无网络则弹出提示
	 */
	public static boolean isNetworkAvailable(Context context, boolean showToast) {
		boolean available = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo info = manager.getActiveNetworkInfo();
			// A null active network means no network at all, and a network that exists but is not
			// connected also counts as unavailable.
			available = info != null && info.isConnected();
		}
		if (!available && showToast) {
			ToastUtil.showSingleToast(context, R.string.no_net_warn);
		}
		return available;
	}

	/**
	 * 指定类名的服务是否正在运行
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// Integer.MAX_VALUE asks for every running service the system will report, so the
		// class-name scan is not cut short by a small limit.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info.service != null && className.equals(info.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}
}
