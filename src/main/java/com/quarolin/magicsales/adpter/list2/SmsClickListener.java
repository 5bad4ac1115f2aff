/*
 * Opens a messaging app addressed to the mobile number by starting an ACTION_SENDTO intent with an
 * smsto: URI from the adapter's context, then cancels the call sheet.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {
	
	final String phoneNumber;
	
	final FriendListAdapter adapter;
	
	final Dialog dialog;

	SmsClickListener(FriendListAdapter adapter,String phoneNumber,Dialog dialog) {
		this.adapter = adapter;
		this.phoneNumber = phoneNumber;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Uri smsUri = Uri.parse("smsto:"+phoneNumber);   
	    Intent intent = new Intent(Intent.ACTION_SENDTO,smsUri);   
	    adapter.context.startActivity(intent); 
		dialog.cancel();
	}
	
}
