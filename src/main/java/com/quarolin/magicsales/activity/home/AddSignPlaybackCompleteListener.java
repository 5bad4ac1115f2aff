/*
 * When playback completes, stops the activity's player if there is one and puts back the idle
 * play-button background, so the next click starts playback again.
 */
package com.quarolin.magicsales.activity.home;

import android.media.MediaPlayer;

import com.quarolin.magicsales.R;

class AddSignPlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
    final AddSignActivity activity;

    AddSignPlaybackCompleteListener(AddSignActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.stop();
        }
        activity.playButton.setBackgroundResource(R.drawable.pay_voice);
    }
}
