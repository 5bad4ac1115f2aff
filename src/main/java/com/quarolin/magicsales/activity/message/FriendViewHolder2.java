/*
 * Holds references to one friend row's status and head icons, name texts and check-box image for
 * the group-chat selection activity.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder2 {
    ImageView statusIcon;
    ImageView headIcon;
    TextView userName;
    TextView nickName;
    ImageView checkBox;
    final ChooseFriendsToGroupActivity activity;

    FriendViewHolder2(ChooseFriendsToGroupActivity activity) {
        this.activity = activity;
    }
}
