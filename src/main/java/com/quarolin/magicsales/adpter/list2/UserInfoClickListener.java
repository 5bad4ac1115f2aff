/*
 * Opens the profile screen for a user tapped in the list, passing the friend record and whether it
 * is the configured user. A null friend makes the tap do nothing.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

/**
 * 用户点击头像监听
 */
class UserInfoClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    private final FriendInfo friend;

    public UserInfoClickListener(PostAdapter adapter, FriendInfo friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        if (friend != null) {
            Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("FriendInfo", friend);
            // IsUser is true only when the friend's XhUserGuid exactly equals AppConfig.userGuid.
            // A null XhUserGuid throws here.
            bundle.putBoolean("IsUser", friend.getXhUserGuid().equals(AppConfig.userGuid));
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
