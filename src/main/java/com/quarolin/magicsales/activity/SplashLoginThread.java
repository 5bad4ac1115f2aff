/*
 * Runs on its own thread, checking AppConfig.loginReceiverRegistered every 100 ms, then sends
 * "im.intent.action.login" restricted to this app's package, with the two strings as the "first"
 * and "second" extras. It takes a plain Context rather than an activity, so any component holding
 * a context can start it.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

/** Sends the chat login once the chat service has registered its login receiver (splash and boot restore). */
public class SplashLoginThread extends Thread {

    final Context activity;

    final String firstExtra;

    final String secondExtra;

    public SplashLoginThread(Context wo, String ts, String et) {

        this.activity = wo;
        this.firstExtra = ts;
        this.secondExtra = et;
    }

    @Override
    public void run() {
        // The wait has no timeout, and SystemClock.sleep ignores interrupts, so the thread keeps
        // waiting while the flag stays false.
        while (!AppConfig.loginReceiverRegistered) {
            SystemClock.sleep(100);
        }
        // The log line marks that the flag was seen before the broadcast goes out.
        Logger.info("SplashAcitivity", "GlobalVariable.HASLOGINBROAD..................");
        Intent intent = new Intent("im.intent.action.login");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("first", firstExtra);
        intent.putExtra("second", secondExtra);
        activity.sendBroadcast(intent);
    }


}
