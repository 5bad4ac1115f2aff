/*
 * Jumps the address book list to the first entry under a tapped index letter, using only the first
 * character of the string it receives, so that string must not be empty.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.view.StringCallback;

class AddressBookSectionListener2 implements StringCallback {
	AddressBookSectionListener2(AddressBookListActivity activity) {
		this.activity = activity;
    }

	private final AddressBookListActivity activity;

	@Override
	public void onResult(String s) {
		int position = activity.adapter
				.getPositionForSection(s.charAt(0));
		// A position of -1 means no entry falls under that letter, so the list keeps its current
		// scroll position.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
