// 微信SDK com.tencent.mm.sdk.modelmsg.SendMessageToWX 的替身：发消息到微信的请求。
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		/** 发到会话 */
		public static final int WXSceneSession = 0;
		/** 发到朋友圈 */
		public static final int WXSceneTimeline = 1;

		/** 请求的标识，用来对应应答 */
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
