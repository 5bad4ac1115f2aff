/*
 * Opens the profile screen for a tapped group member. It looks the member up by guid in the local
 * friend table and passes the result as a parcelable, together with whether it is the current
 * user.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

class MemberClickListener implements OnClickListener {
	final GroupMemberAdapter adapter;
	
	final int position;
	
	MemberClickListener(GroupMemberAdapter adapter, int position) {
		super();
		
		this.adapter = adapter;
		
		this.position = position;
	}
	
	@Override
	public void onClick(View arg0) {
		// The list is indexed when tapped, so position addresses the members list as it is at that
		// moment.
		FriendInfo info = adapter.activity.messageDb.findFriendByGuid(AppConstants.userGuid, adapter.activity.members.get(position).getUserGuid(), "1");
		
		Intent intent_UserInfo = new Intent(adapter.activity.activityContext, UserInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("FriendInfo", info);
		// IsUser is true when the found friend's guid equals the current user's; the lookup result
		// must not be null for this call.
		bundle.putBoolean("IsUser", info.getXhUserGuid().equals(AppConstants.userGuid));
		intent_UserInfo.putExtras(bundle);
		adapter.activity.activityContext.startActivity(intent_UserInfo);
	}
}
