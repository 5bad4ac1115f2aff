/*
 * Routes any click on its view to the three-tab group member screen's onBackPressed, so the tap
 * acts like the system back key.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	BackClickListener2(GroupMemberMainThreeTabActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberMainThreeTabActivity activity;

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
