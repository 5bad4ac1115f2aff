/*
 * Runnable run on the UI thread after a successful share request; it shows the success toast, then
 * closes the share activity.
 */
package com.quarolin.magicsales.sina.openapi;

import android.widget.Toast;

import com.quarolin.magicsales.R;

class SuccessToastTask implements Runnable {
final ShareRequestListener listener;
SuccessToastTask(ShareRequestListener shareAPIListener){
    listener = shareAPIListener;
}
@Override
public void run() {
    Toast.makeText(listener.activity.getApplicationContext(), R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();

    listener.activity.finishWithoutAnimation();
}
}
