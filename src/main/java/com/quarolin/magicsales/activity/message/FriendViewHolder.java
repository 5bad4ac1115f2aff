/*
 * Caches the views of one ChooseFriendsExpandableAdapter child row and is stored as the row's tag,
 * so recycled rows skip findViewById.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

// 优化listview的item
class FriendViewHolder {
	ImageView headIcon;
	TextView userName;
	TextView groupName;
	ImageView statusIcon;
	TextView statusText;
	ImageView typeIcon;
	final ChooseFriendsToGroupActivity activity;

    FriendViewHolder(ChooseFriendsToGroupActivity context) {
        activity = context;
    }
}
