/*
 * Persists a Weibo token string together with an absolute expiry time in a private preferences
 * file, and rebuilds an Oauth2AccessToken from them. writeAccessToken stores now plus the fixed
 * lifetime. readAccessToken converts the stored time back into the seconds still left, which is
 * the form it passes to parseAccessToken.
 */
package com.quarolin.magicsales.sina.openapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 把新浪微博授权得到的访问令牌存进 SharedPreferences，下次分享时读出，令牌仍有效就不必重新授权。
 */
public class SinaAuthHelper {

	private static final String PREFERENCES_NAME = "sina_weibo_auth";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	/** 令牌过期时刻(毫秒) */
	private static final String KEY_EXPIRES_AT = "expires_at";
	/** 新浪微博授权令牌的默认有效期(秒)：令牌本身不带过期时刻时按这个算 */
	private static final long DEFAULT_EXPIRES_IN = 24 * 60 * 60;

	/**
	 * 保存令牌。只在令牌有效时调用，过期时刻记为现在加默认有效期。
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The token's own expiry is not used. For example, saving at time T stores T + 86,400,000
		// ms. commit writes synchronously.
		pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken())
				.putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + DEFAULT_EXPIRES_IN * 1000).commit();
	}

	/**
	 * 读出保存的令牌；没有保存过或已过期的令牌 isSessionValid() 为 false。
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		Bundle values = new Bundle();
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
			values.putString("access_token", pref.getString(KEY_ACCESS_TOKEN, ""));
			// Remaining milliseconds divided by 1000, so 90,000 ms left gives 90. With nothing
			// stored the default 0 minus now gives a large negative number.
			long left = (pref.getLong(KEY_EXPIRES_AT, 0) - System.currentTimeMillis()) / 1000;
			values.putString("expires_in", String.valueOf(left));
		}
		// With a null context the bundle stays empty before parsing.
		return Oauth2AccessToken.parseAccessToken(values);
	}
}
