/*
 * Press-and-hold recording for AddSignActivity. A press resets the progress ring to a 60-second
 * cap and starts recording. Releasing or cancelling hands off to
 * AddSignHandlerCallback.stopRecording.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速签到的录音按钮：按下开始录音（已有录音时需先删除），松开结束录音。
 */
class VoiceTouchListener implements View.OnTouchListener {
    final AddSignActivity activity;

    VoiceTouchListener(AddSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press is refused when recording is not allowed or already running; returning
                // false leaves the gesture unconsumed by this listener.
                if (!activity.canRecord || activity.isRecording) {
                    return false;
                }
                activity.playProgress = 0;
                // The cap is 60000 ms, or 60 seconds, set both as the activity limit and as the
                // ring's maximum so progress fills it exactly.
                activity.maxVoiceMillis = 60000;
                activity.voiceProgress.setMax(60000);
                activity.voiceProgress.setProgress(0);
                activity.voiceProgress.setCricleProgressColor(Color.GREEN);
                activity.voiceTime.setText("松开结束");
                activity.startRecord();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL share this branch so that a gesture taken away by the parent still
                // stops recording.
                AddSignHandlerCallback.stopRecording(activity);
                return true;
            default:
                return true;
        }
    }
}
