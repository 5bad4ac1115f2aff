/*
 * Runnable posted to the UI thread when a share request fails; it prints the exception, toasts its
 * message and closes the share activity.
 */
package com.quarolin.magicsales.sina.openapi;

import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;

class FailureToastTask implements Runnable {
final ShareRequestListener listener;
final WeiboException e;
        FailureToastTask(ShareRequestListener shareAPIListener,WeiboException weiboException){
            listener = shareAPIListener;
            e = weiboException;
        }
        
    @Override
    public void run() {
        e.printStackTrace();
        // The toast uses the application context, and the activity is finished only after the
        // toast is shown.
        Toast.makeText(listener.activity.getApplicationContext(), "分享失败 : " + e.getMessage(), Toast.LENGTH_LONG).show();

        listener.activity.finishWithoutAnimation();
    }
}
