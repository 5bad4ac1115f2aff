// 新浪微博SDK com.sina.weibo.sdk.net.WeiboParameters 的替身：微博接口请求参数，按放入顺序保存。
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void put(String key, String value) {
		params.put(key, value);
	}
}
