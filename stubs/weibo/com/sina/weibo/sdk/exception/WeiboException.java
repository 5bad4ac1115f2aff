// 新浪微博SDK com.sina.weibo.sdk.exception.WeiboException 的替身：授权或请求失败。
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
