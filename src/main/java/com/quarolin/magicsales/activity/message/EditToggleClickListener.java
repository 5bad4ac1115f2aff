/*
 * Flips the group activity's edit mode when the delete tile is tapped, then redraws the grid so
 * member delete marks appear or disappear.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

class EditToggleClickListener implements OnClickListener {
	final GroupMemberAdapter adapter;
		
	EditToggleClickListener(GroupMemberAdapter adapter) {
		super();
		
		this.adapter = adapter;
	}
		
	@Override
	public void onClick(View arg0) {
		adapter.activity.editMode = !adapter.activity.editMode;
		
		adapter.notifyDataSetChanged();
	}
}
