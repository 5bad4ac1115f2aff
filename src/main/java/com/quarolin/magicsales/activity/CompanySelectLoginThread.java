/*
 * Polls every 100 ms on its own thread until AppConfig.loginReceiverRegistered is true. It then
 * broadcasts "im.intent.action.login" with the two strings as the "first" and "second" extras.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.quarolin.magicsales.AppConfig;

class CompanySelectLoginThread extends Thread {

    final CompanySelectActivity activity;
    final String firstExtra;
    final String secondExtra;

    CompanySelectLoginThread(CompanySelectActivity wo, String ts, String et) {

        this.activity = wo;
        this.firstExtra = ts;
        this.secondExtra = et;
    }

    @Override
    public void run() {
        // The loop has no timeout, so the broadcast waits for as long as the flag stays false.
        while (!AppConfig.loginReceiverRegistered) {
            SystemClock.sleep(100);
        }
        Intent intent = new Intent("im.intent.action.login");
        // setPackage limits delivery of the broadcast to receivers in this app's package.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("first", firstExtra);
        intent.putExtra("second", secondExtra);
        activity.sendBroadcast(intent);
    }


}
