/*
 * Opens the user info screen for a friend record captured when the header row was bound, and marks
 * whether that friend is the logged-in user.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

class FriendInfoClickListener implements View.OnClickListener {
	final AlbumDetailAdapter adapter;
	final FriendInfo friend;

	FriendInfoClickListener(AlbumDetailAdapter adapter, FriendInfo info) {
		this.adapter = adapter;
		friend = info;
	}

	@Override
	public void onClick(View v) {
		// A null friend, as when the author lookup found nothing, makes the tap do nothing.
		if (friend != null) {
			Intent intent = new Intent(adapter.context,
					UserInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("FriendInfo", friend);
			// IsUser is true only when the friend's guid equals AppConfig.userGuid.
			bundle.putBoolean("IsUser", friend.getXhUserGuid().equals(AppConfig.userGuid));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}
}
