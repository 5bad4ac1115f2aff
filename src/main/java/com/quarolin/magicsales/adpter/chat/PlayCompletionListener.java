/*
 * Runs when voice playback ends. It clears the playing flag on the message at the adapter's
 * playingPosition, restores the sound view's idle background and stops a player that still reports
 * playing.
 */
package com.quarolin.magicsales.adpter.chat;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener
{
	final VoicePlayListener owner;

	PlayCompletionListener(final VoicePlayListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{

		owner.adapter.messages.get(owner.adapter.playingPosition).setSoundPlaying(false);
		owner.adapter.resetSoundBackground(owner.adapter.soundAnimation, owner.adapter.soundLayout);

		if(mp != null && mp.isPlaying())
			mp.stop();
	}
}
