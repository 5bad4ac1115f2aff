/*
 * Handles the "usergroupuserlist" broadcast, matched case-insensitively. It closes the activity's
 * loading dialog if it is showing, reloads the groups and makes the confirm button clickable
 * again.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * @descrption 处理发起群聊获取群组信息
 *
 */
class UserGroupListReceiver2 extends BroadcastReceiver {
	final ChooseFriendsToGroupActivity activity;

    UserGroupListReceiver2(ChooseFriendsToGroupActivity context) {
		activity = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase("usergroupuserlist")) {
			if (activity.load != null
					&& activity.load.isShowing()) {
				activity.load.dismiss();
			}
			activity.loadGroups();
			activity.confirmButton.setClickable(true);
		}
	}
}
