/*
 * Dialog button handler that logs out through the activity's application and opens LoginActivity
 * with the EXIT and pwd extras. It then finishes the offline activity so that screen leaves the
 * back stack.
 */
package com.quarolin.magicsales.activity.message;

import android.content.DialogInterface;
import android.content.Intent;

import com.quarolin.magicsales.activity.LoginActivity;

class LogoutClickListener implements DialogInterface.OnClickListener {

	LogoutClickListener(OffLineActivity offLineActivity) {
		activity = offLineActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.application.logout();
		Intent i = new Intent();
		i.putExtra("EXIT", true);
		i.putExtra("pwd", "zx");
		i.setClass(activity, LoginActivity.class);
		activity.startActivity(i);
		// finish comes after startActivity, so the login screen is already launched before this
		// activity closes.
		activity.finish();
	}
	final OffLineActivity activity;
}
