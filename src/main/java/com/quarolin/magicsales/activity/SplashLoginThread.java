package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

class SplashLoginThread extends Thread {

    final SplashActivity activity;

    final String firstExtra;

    final String secondExtra;

    SplashLoginThread(SplashActivity wo, String ts, String et) {

        this.activity = wo;
        this.firstExtra = ts;
        this.secondExtra = et;
    }

    @Override
    public void run() {
        while (!AppConfig.loginReceiverRegistered) {
            SystemClock.sleep(100);
        }
        Logger.info("SplashAcitivity", "GlobalVariable.HASLOGINBROAD..................");
        Intent intent = new Intent("im.intent.action.login");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("first", firstExtra);
        intent.putExtra("second", secondExtra);
        activity.sendBroadcast(intent);
    }


}
