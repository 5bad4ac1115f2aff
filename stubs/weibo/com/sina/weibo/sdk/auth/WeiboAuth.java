// 新浪微博SDK com.sina.weibo.sdk.auth.WeiboAuth 的替身：只保存授权参数（应用 key、回调地址、权限）。
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	final Context context;
	final String appKey;
	final String redirectUrl;
	final String scope;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
