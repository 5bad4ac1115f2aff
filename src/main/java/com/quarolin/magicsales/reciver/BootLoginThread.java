package com.quarolin.magicsales.reciver;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quarolin.magicsales.AppConfig;

/** Sends the chat login once the restarted chat service has registered its login receiver. */
class BootLoginThread extends Thread {

    final Context context;

    final String firstExtra;

    final String secondExtra;

    BootLoginThread(Context context, String username, String password) {
        this.context = context;
        this.firstExtra = username;
        this.secondExtra = password;
    }

    @Override
    public void run() {
        while (!AppConfig.loginReceiverRegistered) {
            SystemClock.sleep(100);
        }
        Intent intent = new Intent("im.intent.action.login");
        intent.setPackage(context.getPackageName());
        intent.putExtra("first", firstExtra);
        intent.putExtra("second", secondExtra);
        context.sendBroadcast(intent);
    }
}
