/*
 * Runs on the binder's Timer each second, reporting the shared countdown to the binder's handler
 * and ending the timer once the count is used up.
 */
package com.quarolin.magicsales.service;

import com.quarolin.magicsales.util.Logger;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final RegisterTimerBinder binder;

    CountdownTask(RegisterTimerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (binder.handler != null) {
            binder.handler.sendEmptyMessage(binder.countdown);
        }
        binder.countdown--;
        Logger.info("TocParentRegisterTimerService", "second: " + binder.countdown);

        // Starting at 60, the handler receives 60 down to 0; the tick that sends 0 leaves -1 here
        // and stops the timer.
        if (binder.countdown < 0) {
            binder.stopTimer();
        }
    }
}
