/*
 * Playback timer: every 100 ms it adds 100 to playProgress on the progress view, until progress
 * passes maxVoiceMillis or isPlaying is cleared.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Message;

class AddSignRecordTimerRunnable implements Runnable {
    final AddSignActivity activity;

    AddSignRecordTimerRunnable(AddSignActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (activity.playProgress <= activity.maxVoiceMillis) {
            activity.playProgress += 100;
            activity.voiceProgress
                    .setProgress(activity.playProgress);
            // The tick that crosses the limit sends message 12. With maxVoiceMillis at 5,000 it is
            // sent at 5,100, and the loop then ends.
            if (activity.playProgress > activity.maxVoiceMillis) {
                Message msg = new Message();
                msg.what = 12;
                activity.handler.sendMessage(msg);
            }
            if (!activity.isPlaying)
                break;

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
