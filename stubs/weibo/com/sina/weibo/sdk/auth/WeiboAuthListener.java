// 新浪微博SDK com.sina.weibo.sdk.auth.WeiboAuthListener 的替身：授权结果回调。
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
