/*
 * Click handler for a note's voice attachment. It stops any clip the owning AlbumDetailAdapter is
 * playing and sets up the record_play2 animation on the clicked layout's second child. It then
 * plays the note's first sound attachment from AppPaths.fileDir if the file exists, or starts a
 * SoundDownloadTask that plays it once downloaded.
 */
package com.quarolin.magicsales.adpter.list2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;

import java.io.File;

class SoundClickListener implements View.OnClickListener
{
	final AlbumDetailAdapter owner;

	int position;

	public SoundClickListener(final AlbumDetailAdapter owner, final int position)
	{
		this.owner = owner;
		this.position = position;

	}

	@Override
	public void onClick(View v)
	{
		if(owner.mediaPlayer != null && owner.mediaPlayer.isPlaying())
		{
			owner.mediaPlayer.stop();
			owner.mediaPlayer.release();
			owner.mediaPlayer = null;
			owner.voiceAnimation.stop();
		}
		((LinearLayout) v).getChildAt(1).setBackgroundResource(R.anim.record_play2);
		owner.voiceAnimation = (AnimationDrawable) ((LinearLayout) v).getChildAt(1).getBackground();
		// Only the first sound attachment is used, so that list must be non-empty.
		File file = new File(AppPaths.fileDir + owner.post.getNoteAttachesSound().get(0).getAttachFileName());
		if(file != null && file.exists())
			owner.playVoice(AppPaths.fileDir + owner.post.getNoteAttachesSound().get(0).getAttachFileName(), position, v);
		else
			new SoundDownloadTask(this, owner.context, v).start();
	}
}
