/*
 * On a background thread, checks AppConfig.loginReceiverRegistered every 100 ms until it is true,
 * then sends the login action broadcast, limited to this app's package, with the account as
 * "first" and the password as "second".
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.quarolin.magicsales.AppConfig;

class LoginBroadcastThread extends Thread
{

    LoginBroadcastThread(Login2Activity a, String account, String password)
    {
        activity = a;
        this.account = account;
        this.password = password;
    }

    public void run()
    {
        while(!AppConfig.loginReceiverRegistered) 
            SystemClock.sleep(100L);
        Intent intent = new Intent("im.intent.action.login");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("first", account);
        intent.putExtra("second", password);
        activity.sendBroadcast(intent);
    }

    final Login2Activity activity;
    final String account;
    final String password;
}
