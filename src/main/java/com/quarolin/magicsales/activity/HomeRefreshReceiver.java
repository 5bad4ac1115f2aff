/*
 * Calls HomeActivity.updateRedPoints for every broadcast it receives and ignores the intent's
 * action and extras.
 */
package com.quarolin.magicsales.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeRefreshReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    HomeRefreshReceiver(HomeActivity wo) {
        this.activity = wo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateRedPoints();
    }
}
