/*
 * Recording loop: every 100 ms it adds 100 to playProgress and updates the circular progress view.
 * It stops once progress passes maxVoiceMillis or the activity starts publishing.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Color;
import android.os.Message;
import android.util.Log;

class AddSignRecordLimitRunnable implements Runnable {
    final AddSignActivity activity;

    AddSignRecordLimitRunnable(AddSignActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (activity.playProgress <= activity.maxVoiceMillis) {
            activity.playProgress += 100;
            activity.voiceProgress
                    .setProgress(activity.playProgress);
            // Past 30,000 ms the ring turns red. Past 60,000 it turns green and message 11 is
            // sent. With maxVoiceMillis at 60,000 this happens once, on the tick that reaches
            // 60,100, and the loop condition then ends the run.
            if (activity.playProgress > 30000) {
                activity.voiceProgress
                        .setCricleProgressColor(Color.RED);

                Log.i("devlog", "progress: " + activity.playProgress);
                if (activity.playProgress > 60000) {
                    activity.voiceProgress
                            .setCricleProgressColor(Color.GREEN);
                    Message msg = new Message();
                    msg.what = 11;
                    activity.handler.sendMessage(msg);
                }
            }
            if (activity.isPublishing)
                break;

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
