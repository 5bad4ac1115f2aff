/*
 * Dials the office number from the call sheet: starts an ACTION_CALL intent with a tel: URI from
 * the adapter's context, which Android permits only with the CALL_PHONE permission, then cancels
 * the sheet.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialCallClickListener implements View.OnClickListener {
	
	final String phoneNumber;

	final FriendListAdapter adapter;
	
	final Dialog dialog;

	DialCallClickListener(FriendListAdapter adapter,String phoneNumber,Dialog dialog) {
		this.adapter = adapter;
		this.phoneNumber = phoneNumber;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Uri phoneUri = Uri.parse("tel:"+phoneNumber);   
	    Intent intent = new Intent(Intent.ACTION_CALL, phoneUri);   
	    adapter.context.startActivity(intent); 
		dialog.cancel();
	}
	
}
