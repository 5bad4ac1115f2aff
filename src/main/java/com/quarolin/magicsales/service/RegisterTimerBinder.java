/*
 * Binder for TocParentRegisterTimerService that drives a 60-second verification-code countdown.
 * startTimer resets the count and schedules a CountdownTask on a new Timer every second, and each
 * tick reports through the handler the client set. The task calls stopTimer once the count passes
 * zero. stopTimer also sets VerifyCodeActivity's state and stops the service if the client asked
 * for that.
 */
package com.quarolin.magicsales.service;

import android.os.Binder;
import android.os.Handler;

import com.quarolin.magicsales.activity.VerifyCodeActivity;
import com.quarolin.magicsales.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterTimerBinder extends Binder {
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Shared with CountdownTask, which reads and decrements it on the Timer thread.
     */
    int countdown = 60;
    Handler handler;
    private boolean running;
    private boolean stopServiceWhenDone;

    final TocParentRegisterTimerService service;

    public RegisterTimerBinder(TocParentRegisterTimerService service) {
        this.service = service;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setStopServiceWhenDone(boolean stopServiceWhenDone) {
        this.stopServiceWhenDone = stopServiceWhenDone;
    }

    public boolean isRunning() {
        return running;
    }

    public void startTimer() {
        Logger.info("TocParentRegisterTimerService", "startTimer()");

        VerifyCodeActivity.verifyState = 1;

        countdown = 60;

        timer = new Timer();
        timerTask = new CountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
        running = true;
    }

    public void stopTimer() {
        VerifyCodeActivity.verifyState = 2;
        System.out.println("stopTimer()");
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        if (!running && stopServiceWhenDone) {
            service.stopSelf();
        }
    }
}
