/*
 * Click listener that starts InviteFriendActivity from HomeActivity through its launchIntent
 * field, then dismisses titlePopup if it is open.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

// 邀请朋友的点击事件
class InviteFriendClickListener implements OnClickListener {

	final HomeActivity activity;

	InviteFriendClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.launchIntent = new Intent(activity, InviteFriendActivity.class);
		activity.startActivity(activity.launchIntent);
		// The popup is closed only after the new activity starts, and both null and showing are
		// checked because it may never have been shown.
		if (activity.titlePopup != null && activity.titlePopup.isShowing()) {
			activity.titlePopup.dismiss();
		}
	}
}
