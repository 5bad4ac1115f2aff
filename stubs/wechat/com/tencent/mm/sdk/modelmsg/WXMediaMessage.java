// 微信SDK com.tencent.mm.sdk.modelmsg.WXMediaMessage 的替身：要发的媒体消息（内容对象和缩略图）。
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	/** 消息内容对象 */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public byte[] thumbData;
}
