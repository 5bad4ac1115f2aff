// 微信SDK com.tencent.mm.sdk.modelmsg.WXImageObject 的替身：图片消息内容（图片地址）。
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imageUrl;
}
