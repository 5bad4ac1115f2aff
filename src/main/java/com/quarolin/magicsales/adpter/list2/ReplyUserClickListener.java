/*
 * Opens the user info screen for the author of the reply in a given row, sending that user's guid
 * under the key Guid.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.my.UserInfoActivity;

class ReplyUserClickListener implements View.OnClickListener {
	final AlbumDetailAdapter adapter;
	final int position;

	ReplyUserClickListener(AlbumDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				UserInfoActivity.class);
		// Reads the post's replies at tap time, using index position - 1 because row 0 is the
		// header.
		intent.putExtra("Guid",adapter.post.getNoteRepays().get(position-1).getReplayUserGuid());
		adapter.context.startActivity(intent);
	}


}
