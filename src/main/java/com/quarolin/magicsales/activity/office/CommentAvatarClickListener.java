/*
 * Opens the user profile screen for the author of a report comment when its avatar is tapped.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.ReportChatMessage;

class CommentAvatarClickListener
        implements View.OnClickListener {

    /**
     * The adapter is kept for its context, which starts the profile screen.
     */
    final ReportDetailAdapter adapter;
    final FriendInfo friendInfo;
    final ReportChatMessage message;
    CommentAvatarClickListener(ReportDetailAdapter adapter, FriendInfo friendInfo, ReportChatMessage message){
        this.adapter = adapter;
        this.friendInfo = friendInfo;
        this.message = message;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("FriendInfo", friendInfo);
        // IsUser is true only when the comment's author guid equals the signed-in user's guid,
        // telling the profile screen whether the shown friend is that user.
        bundle.putBoolean("IsUser", message.getUserGuid().equals(AppConstants.userGuid));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
