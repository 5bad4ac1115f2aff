/*
 * Routes any click on its view to the four-tab group member screen's onBackPressed, so the tap
 * acts like the system back key.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BackClickListener(GroupMemberMainFourTabActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberMainFourTabActivity activity;

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
