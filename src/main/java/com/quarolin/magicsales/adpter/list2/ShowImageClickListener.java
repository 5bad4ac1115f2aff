/*
 * Opens the image viewer when a grid image is tapped, passing the adapter's attachment list, the
 * post, the note guid as SourceObjectGuid and the tapped grid position as currentClick.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.office.ShowImageAct;

class ShowImageClickListener implements AdapterView.OnItemClickListener {
	final AlbumDetailAdapter adapter;

	ShowImageClickListener(AlbumDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(adapter.context,
				ShowImageAct.class);
		intent.putParcelableArrayListExtra("images",
				adapter.attaches);
		// The post and the list are read from the adapter at tap time, so they reflect the latest
		// setPost.
		intent.putExtra("myAlbum", adapter.post);
		intent.putExtra("SourceObjectGuid", adapter.post.getNoteGuid());
		intent.putExtra("currentClick", position);
		adapter.context.startActivity(intent);
	}
}
