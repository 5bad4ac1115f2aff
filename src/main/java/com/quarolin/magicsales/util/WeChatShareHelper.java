/*
 * Shares an image to WeChat through the SDK's IWXAPI. The image is referenced by URL in a
 * WXImageObject and sent with the given thumbnail bytes. A scene of 0 sends to a chat session,
 * while any other value posts to the timeline. The transaction id is the current time in
 * milliseconds. When sendReq returns false, the reusable single toast shows the share_failed
 * string.
 */
package com.quarolin.magicsales.util;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.quarolin.magicsales.R;

public class WeChatShareHelper {
	/**
	 * 分享图片，发送失败时提示
	 * @param uriPath 图片地址
	 * @param scene 0：会话，其他：朋友圈
	 */
	public static void shareImageToWeChat(Context context,IWXAPI api,String filePath,String uriPath,byte[] thumb,int scene) {
		WXImageObject imgObj = new WXImageObject();
		imgObj.imageUrl=uriPath;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject=imgObj;
        msg.thumbData=thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		if (!api.sendReq(req)) {
			ToastUtil.showSingleToast(context, R.string.share_failed);
		}
	}
}
