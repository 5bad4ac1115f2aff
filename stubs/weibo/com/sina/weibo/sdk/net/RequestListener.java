// 新浪微博SDK com.sina.weibo.sdk.net.RequestListener 的替身：微博接口请求的结果回调。
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
