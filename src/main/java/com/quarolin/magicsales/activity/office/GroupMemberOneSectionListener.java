/*
 * Scrolls the group member list to the first entry under a tapped index letter, taken from the
 * first character of the given string, which must not be empty.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.view.StringCallback;

class GroupMemberOneSectionListener implements StringCallback {
	GroupMemberOneSectionListener(GroupMemberOneActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberOneActivity activity;

	@Override
	public void onResult(String s) {
		int position = activity.adapter.getPositionForSection(s.charAt(0));
		// -1 means no entry under that letter, so the scroll position stays as it was.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
