/*
 * Re-logs in for ListenNetStateService in the background. After a short pause it uses the
 * in-memory user name and password, or else the stored name and the decrypted stored password. It
 * then waits until the login receiver is registered, sends the login broadcast and clears the
 * service's reLoginThread.
 */
package com.quarolin.magicsales.service;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.SharedPrefsHelper;

class ReconnectThread extends Thread {

	private final ListenNetStateService service;

	ReconnectThread(ListenNetStateService service) {
		this.service = service;
	}

	public void run() {
		SystemClock.sleep(150);

		String strLoginUser = AppConfig.userName;
		String strPwd = service.app.getPassword();

		if (TextUtils.isEmpty(strLoginUser) || TextUtils.isEmpty(strPwd)) {
			strLoginUser = SharedPrefsHelper.getStringPref(service.app, "username", null);
			final String strSecretPwd = SharedPrefsHelper.getStringPref(service.app, "password", null);
			try {
				// If decryption fails, the exception is printed and strPwd keeps its earlier empty
				// or null value, which is still sent.
				strPwd = AesHexCipher.decrypt("magicsales", strSecretPwd);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		// 等待应用初始化完成后再登录
		while (!AppConfig.loginReceiverRegistered) {
			SystemClock.sleep(100);
		}

		service.sendLoginBroadcast(strLoginUser, strPwd);
		service.reLoginThread = null;
	}

}
