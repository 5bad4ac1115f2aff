/*
 * Resets the finished post's playing flag and stops the voice animation when playback completes.
 * It relies on the playing position, view and animation stored on the adapter by
 * SoundClickListener2.
 */
package com.quarolin.magicsales.adpter.list2;

import android.media.MediaPlayer;

/**
 * 录音播放完毕监听
 */
class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    private final PostAdapter adapter;

    SoundCompletionListener(PostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // 播放完毕停止动画
        adapter.posts.get(adapter.playingPosition).setIsSoundPlaying("false");
        adapter.stopVoiceAnimation(adapter.animation, adapter.playingView);
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
