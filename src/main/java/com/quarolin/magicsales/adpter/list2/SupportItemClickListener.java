/*
 * Opens the user info screen for a tapped cell in the likes grid, sending the liker's guid under
 * the key Guid.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.office.NoteSupports;

import java.util.ArrayList;

class SupportItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumDetailAdapter adapter;
	final ArrayList supports;

	SupportItemClickListener(AlbumDetailAdapter adapter, ArrayList list) {
		this.adapter = adapter;
		supports = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Cell 0 does nothing; cell n maps to like n - 1, so tapping cell 2 opens supports.get(1).
		if(position > 0){
		Intent intent = new Intent(adapter.context,
				UserInfoActivity.class);
		intent.putExtra("Guid",((NoteSupports)supports.get(position-1)).getReplayUserGuid());
		adapter.context.startActivity(intent);
		}
	}
}
