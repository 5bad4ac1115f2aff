/*
 * Click listener that opens HelpActivity from HomeActivity through its launchIntent field, then
 * closes titlePopup.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class HelpClickListener implements OnClickListener {

	final HomeActivity activity;

	HelpClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.launchIntent = new Intent(activity, HelpActivity.class);
		activity.startActivity(activity.launchIntent);
		// Both checks are needed because the popup may never have been created or shown.
		if (activity.titlePopup != null && activity.titlePopup.isShowing()) {
			activity.titlePopup.dismiss();
		}

	}

}
