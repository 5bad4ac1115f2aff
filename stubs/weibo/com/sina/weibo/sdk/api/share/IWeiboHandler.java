// 新浪微博SDK com.sina.weibo.sdk.api.share.IWeiboHandler 的替身：接收微博客户端分享应答的接口。
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
