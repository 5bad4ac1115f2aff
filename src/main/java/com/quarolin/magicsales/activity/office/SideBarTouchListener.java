/*
 * Jumps the user list in ApprovalCheckUserActivity to the section for the letter reported by the
 * side bar callback. It uses the adapter's position for that section.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.view.StringCallback;

class SideBarTouchListener implements StringCallback {

	final ApprovalCheckUserActivity activity;

	SideBarTouchListener(ApprovalCheckUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String s) {
		// Only the first character is used, so the callback must report a non-empty string.
		int position = activity.userAdapter.getPositionForSection(s.charAt(0));
		// -1 means no user falls in that section, and then the list is left where it is.
		if (position != -1) {
			activity.userListView.setSelection(position);
		}
	}
}
