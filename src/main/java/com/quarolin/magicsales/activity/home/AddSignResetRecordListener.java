/*
 * Discards the current recording and returns every recording field and view to the start state:
 * zero progress, a 60,000 ms limit, a green ring and the hold-to-record prompt.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Color;
import android.view.View;

class AddSignResetRecordListener implements View.OnClickListener {
    final AddSignActivity activity;

    AddSignResetRecordListener(AddSignActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // voiceFile must be non-null here; only whether the file exists is checked.
        if (activity.voiceFile.exists()) {
            activity.voiceFile.delete();
        }
        activity.playProgress = 0;
        // The limit and the ring's maximum are both reset to 60,000, so the recording loop counts
        // against the full minute again.
        activity.maxVoiceMillis = 60000;
        activity.canRecord = true;
        activity.isPlaying = false;
        activity.isPaused = false;
        activity.voiceSaved = false;
        activity.deleteVoiceButton.setVisibility(View.INVISIBLE);
        activity.voiceTime.setText("按住录音");
        activity.playButton.setVisibility(View.GONE);
        activity.voiceProgress.setMax(60000);
        activity.voiceProgress.setProgress(activity.playProgress);
        activity.voiceProgress.setCricleProgressColor(Color.GREEN);
        activity.voiceProgress.setVisibility(View.VISIBLE);
    }
}
