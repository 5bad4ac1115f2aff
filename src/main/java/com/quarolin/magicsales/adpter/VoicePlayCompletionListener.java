/*
 * Ends a voice playback started by VoicePlayClickListener: when the player finishes, it clears the
 * message's playing flag and resets the bubble through the adapter's shared state.
 */
package com.quarolin.magicsales.adpter;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener parent;

    VoicePlayCompletionListener(VoicePlayClickListener voicePlayClickListener) {
        this.parent = voicePlayClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // playingPosition is the value set by the tap that started this player.
        parent.owner.messages.get(parent.owner.playingPosition).setSoundPlaying(false);
        parent.owner.resetSoundBackground(parent.owner.soundAnimation, parent.owner.playingSoundLayout);
        // A completed player is normally no longer playing, so this stop only guards the remaining
        // case.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
