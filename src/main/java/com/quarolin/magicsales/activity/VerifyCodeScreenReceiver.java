/*
 * Listens for screen-on broadcasts and reads the static verifyState shared by every
 * VerifyCodeActivity instance; when it is 2, sends empty message 0 to the given activity's
 * timerHandler, while states 0 and 1 are only logged.
 */
package com.quarolin.magicsales.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.util.Logger;

class VerifyCodeScreenReceiver extends BroadcastReceiver {

    final VerifyCodeActivity activity;

    VerifyCodeScreenReceiver(VerifyCodeActivity wo) {
        this.activity = wo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other broadcast actions are ignored entirely, including the log line.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logger.info("VerifyCodeActivity", VerifyCodeActivity.verifyState + "屏幕状态");
            if (VerifyCodeActivity.verifyState == 2) {
                activity.timerHandler.sendEmptyMessage(0);// 重新获取验证码可操作
            } else if (VerifyCodeActivity.verifyState == 0) {

            } else if (VerifyCodeActivity.verifyState == 1) {

            }
        }
    }

}
