/*
 * Plays a chat voice message with the adapter's shared MediaPlayer and animates the bubble's
 * speaker icon. The playback state lives on the adapter: mediaPlayer, playingPosition, soundLayout
 * and soundAnimation. PlayCompletionListener reads that state when a clip ends, which is why it is
 * filled in before playback starts.
 */
package com.quarolin.magicsales.adpter.chat;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

class VoicePlayListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	private String messageXml;
	private int side;
	private int position;

	public VoicePlayListener(ChatGroupAdapter adapter, String messageXml, int side, int position)
	{
		this.adapter = adapter;
		this.messageXml = messageXml;
		this.side = side;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// A click while any clip plays stops that clip. If the click was on the bubble that was
		// playing, nothing more happens, so a second tap toggles playback off.
		if(adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying())
		{
			adapter.mediaPlayer.stop();
			adapter.mediaPlayer.release();
			adapter.mediaPlayer = null;
			adapter.resetSoundBackground(adapter.soundAnimation, adapter.soundLayout);
			if(adapter.playingPosition != -1)
				adapter.messages.get(adapter.playingPosition).setSoundPlaying(false);
			if(adapter.soundLayout == v)
				return;
		}
		adapter.playingPosition = position;
		adapter.soundDirection = side;
		adapter.soundLayout = (RelativeLayout) v;
		// Both messageFileName tags must be present, and the name is resolved against
		// AppPaths.fileDir below.
		String voiceName = messageXml.substring(messageXml.indexOf("<messageFileName>") + "<messageFileName>".length(), messageXml.indexOf("</messageFileName>"));
		// Side 0 animates the first child with the left-hand animation, and side 1 animates the
		// second child with the right-hand one.
		if(side == 0)
		{
			((RelativeLayout) v).getChildAt(0).setBackgroundResource(R.anim.voice_play_l);
			adapter.soundAnimation = (AnimationDrawable) ((RelativeLayout) v).getChildAt(0).getBackground();
		}
		else if(side == 1)
		{
			((RelativeLayout) v).getChildAt(1).setBackgroundResource(R.anim.voice_play_r);
			adapter.soundAnimation = (AnimationDrawable) ((RelativeLayout) v).getChildAt(1).getBackground();
		}

		// A leftover player whose clip was not playing is released before it is replaced.
		if(adapter.mediaPlayer != null)
			adapter.mediaPlayer.release();
		adapter.mediaPlayer = new MediaPlayer();
		try
		{
			adapter.mediaPlayer.setDataSource(AppPaths.fileDir + voiceName);
			adapter.mediaPlayer.prepare();
			adapter.mediaPlayer.start();
			adapter.soundAnimation.start();
			adapter.messages.get(adapter.playingPosition).setSoundPlaying(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ToastUtil.showSingleToast(adapter.context.getApplicationContext(), "声音文件被清除了");
		}
		// 添加录音客户端完成播放监听(是否播放完毕)
		adapter.mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));

		// If playback did not start, for example because the file is gone and the catch showed a
		// toast, the icon is reset and the player is freed at once.
		if(adapter.mediaPlayer != null && !adapter.mediaPlayer.isPlaying())
		{
			adapter.resetSoundBackground(adapter.soundAnimation, adapter.soundLayout);
			adapter.mediaPlayer.release();
			adapter.mediaPlayer = null;
		}
	}
}
