// 新浪微博SDK com.sina.weibo.sdk.utils.LogUtil 的替身：写到 android.util.Log。
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
