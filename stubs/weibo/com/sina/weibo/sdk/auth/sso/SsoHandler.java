// 新浪微博SDK com.sina.weibo.sdk.auth.sso.SsoHandler 的替身（单点登录授权）：
// 这里没有安装微博客户端，也不能打开授权网页，授权按用户取消处理：authorize 立即回调 onCancel。
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	final Activity activity;
	final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.activity = activity;
		this.weiboAuth = weiboAuth;
	}

	/**
	 * Calls onCancel at once, unlike the real SDK, which starts authorization.
	 */
	public void authorize(WeiboAuthListener listener) {
		listener.onCancel();
	}

	/** 没有启动过授权界面，没有要处理的返回结果 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
