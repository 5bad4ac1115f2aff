/*
 * Posts Weibo statuses through the executeRequest it inherits from BaseWeiboApi, which is given
 * the token. Both share methods build the same status parameters. shareImage then adds the image
 * as a "pic" parameter and posts to the upload endpoint, while shareText posts to the update
 * endpoint.
 */
package com.quarolin.magicsales.sina.openapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 新浪微博发微博接口(statuses)：发一条文字微博，或带图片的微博。结果经 RequestListener 回调。
 */
public class SinaShareClient extends BaseWeiboApi {

	/** 发文字微博 */
	private static final String URL_UPDATE = "https://api.weibo.com/2/statuses/update.json";
	/** 发带图片的微博 */
	private static final String URL_UPLOAD = "https://api.weibo.com/2/statuses/upload.json";

	public SinaShareClient(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	/**
	 * 发一条带图片的微博
	 * 
	 * @param content 微博文字
	 * @param bitmap 图片
	 * @param lat 纬度，可为空
	 * @param lon 经度，可为空
	 */
	public void shareImage(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
		WeiboParameters params = buildStatusParams(content, lat, lon);
		// 请求参数只能放字符串，图片以 PNG 字节的 Base64 文本随请求发出
		if (bitmap != null) {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			// Quality 100 has no effect on lossless PNG. The whole image is held in memory twice,
			// once as bytes and once as Base64 text.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			// NO_WRAP keeps the Base64 text on one line, without line breaks.
			params.put("pic", android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP));
		}
		// Without a bitmap the request still goes to the upload endpoint, just with no pic
		// parameter.
		executeRequest(URL_UPLOAD, params, "POST", listener);
	}

	/**
	 * 发一条文字微博
	 */
	public void shareText(String content, String lat, String lon, RequestListener listener) {
		executeRequest(URL_UPDATE, buildStatusParams(content, lat, lon), "POST", listener);
	}

	private WeiboParameters buildStatusParams(String content, String lat, String lon) {
		WeiboParameters params = new WeiboParameters();
		params.put("status", content);
		// Null or empty coordinates are left out. Each coordinate is checked on its own, so one
		// can be sent without the other.
		if (!TextUtils.isEmpty(lon)) {
			params.put("long", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			params.put("lat", lat);
		}
		return params;
	}
}
