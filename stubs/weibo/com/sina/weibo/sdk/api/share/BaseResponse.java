// 新浪微博SDK com.sina.weibo.sdk.api.share.BaseResponse 的替身：微博客户端分享后的应答（错误码和错误信息）。
// 替身里没有微博客户端，不会产生应答。
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	/** 0 成功，1 取消，2 失败 */
	public int errCode;
	public String errMsg;
}
