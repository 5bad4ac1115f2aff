// 微信SDK com.tencent.mm.sdk.openapi.IWXAPI 的替身：第三方应用调用微信的接口。
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	/** 向微信注册应用，成功返回 true */
	boolean registerApp(String appId);

	/** 已安装微信支持的 API 版本，没有安装为 0 */
	int getWXAppSupportAPI();

	/** 把请求交给微信，交出返回 true */
	boolean sendReq(SendMessageToWX.Req req);
}
