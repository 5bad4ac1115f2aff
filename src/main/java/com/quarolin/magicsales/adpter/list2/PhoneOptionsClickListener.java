/*
 * Carries a contact's office and mobile numbers, either of which may be null or empty, and opens
 * FriendListAdapter.showCallDialog with them when the row's call button is tapped.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

class PhoneOptionsClickListener implements View.OnClickListener {
	
	final String officeTel;
	
	final String phoneTel;
	
	final FriendListAdapter adapter;

	PhoneOptionsClickListener(FriendListAdapter adapter,String officeTel,String phoneTel) {
		this.adapter = adapter;
		this.officeTel = officeTel;
		this.phoneTel = phoneTel;
	}

	@Override
	public void onClick(View view) {
		adapter.showCallDialog(officeTel, phoneTel);
	}
	
}
