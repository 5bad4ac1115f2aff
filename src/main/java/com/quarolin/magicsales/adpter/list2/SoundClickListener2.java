/*
 * Plays or stops a post's voice clip when its voice view is tapped, sharing the player, animation,
 * playing view and playing position with the adapter. Tapping the clip already playing only stops
 * it. Tapping another clip stops the current one and then starts the new one. A file found in the
 * sound directory plays directly; otherwise SoundDownloadTask2 is started for it.
 */
package com.quarolin.magicsales.adpter.list2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;

import java.io.File;

/**
 * 动态语音播放，点击触发
 */
class SoundClickListener2 implements View.OnClickListener {
    final PostAdapter adapter;
    int position;

    public SoundClickListener2(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.player != null && adapter.player.isPlaying()) {
            adapter.player.stop();
            adapter.player.release();

            adapter.player = null;

            // 正在播放，停止
            adapter.animation.stop();
            adapter.stopVoiceAnimation(adapter.animation, adapter.playingView);

            // -1 is skipped, so only a real index has its playing flag reset to lowercase "false".
            if(adapter.playingPosition != -1){
                adapter.posts.get(adapter.playingPosition).setIsSoundPlaying("false");
            }

            // 点击的是当前播放的条目
            if (adapter.playingView == v) {
                return;
            }
        }
        adapter.playingPosition = position;
        // The tapped view must be a LinearLayout whose child at index 1 holds the icon. Its
        // background becomes the record_play2 animation and is read back as the AnimationDrawable
        // the adapter controls.
        adapter.playingView = (LinearLayout) v;
        ((LinearLayout) v).getChildAt(1).setBackgroundResource(R.anim.record_play2);
        adapter.animation = (AnimationDrawable) ((LinearLayout) v).getChildAt(1).getBackground();

        // The path is the sound directory plus the first sound attachment's file name. A post with
        // no sound attachment throws here.
        File voiceFile = new File(AppPaths.soundDir
                + adapter.posts.get(position).getNoteAttachesSound().get(0)
                        .getAttachFileName());
        if (voiceFile != null && voiceFile.exists()) {
            // 播放sd卡声音
            adapter.playVoice(AppPaths.soundDir
                    + adapter.posts.get(position).getNoteAttachesSound().get(0)
                            .getAttachFileName(), position, v);
        } else {
            SoundDownloadTask2 task = new SoundDownloadTask2(this, adapter.context,
                    v);
            task.start();
        }
    }

}
