// 新浪微博SDK com.sina.weibo.sdk.auth.Oauth2AccessToken 的替身：OAuth2 访问令牌。
// 由授权结果 Bundle 的 access_token、expires_in（秒）构造；令牌不空且未过期才有效。
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token = "";
	/** 过期时刻（毫秒），0 表示没有 */
	private long expiresTime = 0;

	/**
	 * Reads only access_token and expires_in, unlike the real SDK, which also takes uid and
	 * refresh_token from the Bundle.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		if (values != null) {
			String token = values.getString("access_token");
			accessToken.token = token == null ? "" : token;
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				try {
					accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
				} catch (NumberFormatException e) {
					accessToken.expiresTime = 0;
				}
			}
		}
		return accessToken;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getToken() {
		return token;
	}
}
