/*
 * Calls OfficeActivity.refreshRedPoints on every broadcast it receives, checking neither the
 * action nor the extras, so the filter used at registration decides what triggers it.
 */
package com.quarolin.magicsales.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OfficeActivityReceiver extends BroadcastReceiver {

	final OfficeActivity mOwner;

	OfficeActivityReceiver(OfficeActivity owner) {
		super();
		mOwner = owner;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		mOwner.refreshRedPoints();
	}

}
