/*
 * Click handler that opens UserInfoActivity for a chat participant and does nothing for a null
 * friend. It passes the FriendInfo as a parcelable, plus an IsUser flag that is true when the
 * friend's user GUID equals AppConstants.userGuid.
 */
package com.quarolin.magicsales.adpter.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

class UserInfoClickListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	final FriendInfo friend;

	UserInfoClickListener(final ChatGroupAdapter adapter, final FriendInfo friend)
	{
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v)
	{
		if(this.friend != null)
		{
			final Intent intent = new Intent(adapter.context, UserInfoActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putParcelable("FriendInfo", friend);
			// userGuid is the receiver of equals here, so it must be non-null.
			bundle.putBoolean("IsUser", AppConstants.userGuid.equals(this.friend.getXhUserGuid()));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}
}
