/*
 * Plays one voice message when its bubble is tapped, keeping playback state on the owning
 * ChatAdapter: the shared MediaPlayer and the playing position, side, layout and animation. A tap
 * first stops any current playback, and tapping the same bubble again only stops it. Otherwise it
 * reads the file name from content, starts the animation for that side and a fresh player, and
 * marks the message as playing. It then registers a VoicePlayCompletionListener that resets this
 * state when playback ends.
 */
package com.quarolin.magicsales.adpter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

class VoicePlayClickListener implements View.OnClickListener {
    private String content;
    private int position;
    private int side;
    final ChatAdapter owner;

    public VoicePlayClickListener(ChatAdapter owner, String data, int side, int position) {
        this.owner = owner;
        this.content = data;
        this.side = side;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        //只能同时播放一条数据，再次点击正在播放的语音则停止播放。
        if (owner.mediaPlayer != null && owner.mediaPlayer.isPlaying()) {
            owner.mediaPlayer.stop();
            owner.mediaPlayer.release();
            owner.mediaPlayer = null;
            owner.resetSoundBackground(owner.soundAnimation, owner.playingSoundLayout);
            // A playingPosition of -1 means no message is recorded as playing, so there is no flag
            // to clear.
            if (owner.playingPosition != -1) {
                owner.messages.get(owner.playingPosition).setSoundPlaying(false);

            }
            // Comparing with the tapped view separates a second tap on the same bubble, which only
            // stops playback, from a tap on another bubble, which goes on to play that one.
            if (owner.playingSoundLayout == arg0) {
                return;

            }
        }
        owner.playingPosition = position;
        owner.playingSide = side;
        RelativeLayout voiceLayout = (RelativeLayout) arg0;
        owner.playingSoundLayout = voiceLayout;
        // content must carry messageFileName tags. The file is looked up under
        // AppPaths.fileDir.
        String fileName = content.substring(content.indexOf("<messageFileName>") + "<messageFileName>".length(), content.indexOf("</messageFileName>"));
        // Side 0 animates the first child with the left animation and side 1 animates the second
        // child with the right one; any other side leaves soundAnimation as it was.
        if (side == 0) {
            voiceLayout.getChildAt(0).setBackgroundResource(R.anim.voice_play_l);
            owner.soundAnimation = (AnimationDrawable) voiceLayout.getChildAt(0).getBackground();
        } else if (side == 1) {
            voiceLayout.getChildAt(1).setBackgroundResource(R.anim.voice_play_r);
            owner.soundAnimation = (AnimationDrawable) voiceLayout.getChildAt(1).getBackground();
        }

        // Releases a player that was not playing, which the stop branch skipped, before replacing
        // it.
        if (owner.mediaPlayer != null) {
            owner.mediaPlayer.release();
        }
        owner.mediaPlayer = new MediaPlayer();
        try {
            // A missing or unreadable file fails in setDataSource or prepare; the catch shows a
            // toast, and the message is not marked as playing.
            owner.mediaPlayer.setDataSource(AppPaths.fileDir + fileName);
            owner.mediaPlayer.prepare();
            owner.mediaPlayer.start();
            owner.soundAnimation.start();
            owner.messages.get(owner.playingPosition).setSoundPlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showSingleToast(owner.context.getApplicationContext(), "声音文件被清除了");
        }

        owner.mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
        // If playback did not start, for example after the catch, the bubble background is reset
        // at once.
        if (owner.mediaPlayer != null && !owner.mediaPlayer.isPlaying()) {
            owner.resetSoundBackground(owner.soundAnimation, owner.playingSoundLayout);
        }
    }
}
