// 微信SDK com.tencent.mm.sdk.openapi.WXAPIFactory 的替身：这里没有安装微信，
// 给出的 IWXAPI 注册失败、支持的 API 版本为 0、请求交不出去（分享失败）。
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	/**
	 * Ignores all three arguments, unlike the real factory, which binds the API to appId.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NoWeChatApi();
	}

	/** 没有微信客户端时的 IWXAPI */
	private static class NoWeChatApi implements IWXAPI {
		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public int getWXAppSupportAPI() {
			return 0;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			return false;
		}
	}
}
