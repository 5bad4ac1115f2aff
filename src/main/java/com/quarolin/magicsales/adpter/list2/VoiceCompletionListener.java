/*
 * Runs when a voice clip ends: it resets the adapter's voice icon on the tapped view and stops the
 * player if it still reports playing.
 */
package com.quarolin.magicsales.adpter.list2;

import android.media.MediaPlayer;
import android.view.View;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final AlbumDetailAdapter adapter;
	final View view;

	VoiceCompletionListener(AlbumDetailAdapter adapter,View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// The player is not released here; the next playVoice call releases it.
		adapter.resetVoiceIcon(adapter.voiceAnimation,view);
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.stop();
	}
}
