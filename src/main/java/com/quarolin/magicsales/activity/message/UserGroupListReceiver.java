/*
 * On the "usergroupuserlist" broadcast (action matched ignoring case), dismisses the activity's
 * loading dialog if it is showing, reloads the groups and makes the confirm button clickable
 * again.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserGroupListReceiver extends BroadcastReceiver {
    final AddFriendsToGroupActivity activity;

    UserGroupListReceiver(AddFriendsToGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equalsIgnoreCase("usergroupuserlist")){
            if(activity.load!=null&&activity.load.isShowing())
                activity.load.dismiss();
            activity.loadGroups();
            activity.confirmButton.setClickable(true);
        }
    }
}
