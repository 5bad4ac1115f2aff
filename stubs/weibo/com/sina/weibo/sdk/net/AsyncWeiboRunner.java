// 新浪微博SDK com.sina.weibo.sdk.net.AsyncWeiboRunner 的替身：微博开放平台不可用，
// 每个请求都不发出，立即在调用线程上以 WeiboException 回调 onWeiboException（分享失败）。
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {
	/**
	 * params is never read or sent.
	 */
	public static void requestAsync(String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		listener.onWeiboException(new WeiboException("微博服务不可用：" + httpMethod + " " + url));
	}
}
