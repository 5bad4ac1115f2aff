package com.quarolin.magicsales.util;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final int soundId;
	final float volume;

	SoundLoadListener(int soundId, float volume) {
		this.soundId = soundId;
		this.volume = volume;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		///sampleId	the sample ID of the sound to play
        ///leftVolume	left volume value (range = 0.0 to 1.0)
        ///rightVolume	right volume value (range = 0.0 to 1.0)
        ///priority	stream priority (0 = lowest priority)
        ///loop	loop mode (0 = no loop, -1 = loop forever)
        ///rate	playback rate (1.0 = normal playback, range 0.5 to 2.0)
		soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
	}
}
