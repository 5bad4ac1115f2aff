/*
 * When the timer service connects, stores its binder on the activity, passes false to
 * setStopServiceWhenDone and gives the service the activity's timer handler. If a countdown is
 * already running, the resend view stays locked; otherwise a new countdown starts. Disconnects are
 * ignored.
 */
package com.quarolin.magicsales.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quarolin.magicsales.service.RegisterTimerBinder;

class VerifyCodeServiceConnection implements ServiceConnection {

    final VerifyCodeActivity activity;

    VerifyCodeServiceConnection(VerifyCodeActivity wo) {
        this.activity = wo;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.timerService = (RegisterTimerBinder) service;
        activity.timerService.setStopServiceWhenDone(false);
        activity.timerService.setHandler(activity.timerHandler);
        // The handler is set before this check, so a countdown that is already running reports to
        // this activity.
        if (activity.timerService.isRunning()) {
            // 后台计时器还在
            activity.timeView.setClickable(false);
        } else {
            // 为新计时操作
            activity.timerService.startTimer();
        }
    }

    public void onServiceDisconnected(ComponentName name) {

    }

}
