/*
 * Cancels the call sheet built by FriendListAdapter.showCallDialog when its cancel row is tapped.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	final FriendListAdapter adapter;
	
	final Dialog dialog;

	DismissDialogClickListener(FriendListAdapter adapter,Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
	
}
