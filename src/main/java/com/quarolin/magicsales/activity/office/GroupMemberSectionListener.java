/*
 * Scrolls the group member list to the first entry whose section matches the first character of
 * the tapped index string.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.view.StringCallback;

class GroupMemberSectionListener implements StringCallback {
	GroupMemberSectionListener(GroupMemberActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberActivity activity;

	@Override
	public void onResult(String s) {
		int position = activity.adapter.getPositionForSection(s.charAt(0));
		// Only a real position moves the list; -1 leaves it untouched.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
