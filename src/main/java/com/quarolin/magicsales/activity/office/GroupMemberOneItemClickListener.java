/*
 * Opens the profile screen for the tapped group member. It passes the member as a Parcelable
 * FriendInfo together with an IsUser flag that is true when the member's guid matches
 * AppConfig.userGuid.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.List;

class GroupMemberOneItemClickListener implements AdapterView.OnItemClickListener {
    final GroupMemberOneActivity activity;

    GroupMemberOneItemClickListener(GroupMemberOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        List list = activity.adapter.getFriends();
        // The row id, not the position, indexes the list, and negative or out-of-range ids are
        // ignored.
        if (list != null && list.size() > (int)id && (int)id >= 0)
        {
            Intent intent = new Intent(activity, UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("FriendInfo", (Parcelable)list.get((int)id));
            // The empty-string append turns a null guid into "null", so equals is always called on
            // a non-null string. A null guid then gives false unless userGuid is the text "null".
            bundle.putBoolean("IsUser", ((new StringBuilder()).append("").append(((FriendInfo)list.get((int)id)).getXhUserGuid()).toString().equals(AppConfig.userGuid)));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The transition is set through getParent(), which is null for an activity that is not
            // embedded in another. This screen must run inside a parent activity.
            activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
