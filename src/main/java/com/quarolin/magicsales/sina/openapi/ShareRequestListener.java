/*
 * Callback for the share request, which runs asynchronously, so each outcome is handed to the
 * activity's UI thread as a toast task that also closes the activity.
 */
package com.quarolin.magicsales.sina.openapi;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 发送微博请求监听类。
 * 
 */
class ShareRequestListener implements RequestListener {

    final SinaWeiboShareAct activity;
    
    ShareRequestListener(SinaWeiboShareAct aty) {
        activity = aty;
    }

    @Override
    public void onComplete(String response) {
        activity.runOnUiThread(new SuccessToastTask(this));
    }

    @Override
    public void onWeiboException(WeiboException e) {
            activity.runOnUiThread(new FailureToastTask(this, e));
    }

}
