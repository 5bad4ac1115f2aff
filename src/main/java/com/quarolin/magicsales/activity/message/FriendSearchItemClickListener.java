/*
 * Opens the profile page for a contact tapped in the message search results.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;

/**
 * 搜索结果中点击联系人：打开该联系人的资料页
 */
class FriendSearchItemClickListener implements AdapterView.OnItemClickListener {
	final MessageSearchActivity activity;

	FriendSearchItemClickListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps outside contactResults are ignored.
		if (position < 0 || position >= activity.contactResults.size()) {
			return;
		}
		// The choice is also kept in selectedFriend on the activity, not just passed in the
		// intent.
		activity.selectedFriend = activity.contactResults.get(position);
		MessageSearchActivity.closeKeyBoard(view);
		Intent intent = new Intent(activity, UserInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("FriendInfo", activity.selectedFriend);
		// IsUser is true only when the tapped contact's guid matches the logged-in user; a null
		// userGuid gives false.
		bundle.putBoolean("IsUser", AppConfig.userGuid != null
				&& AppConfig.userGuid.equals(activity.selectedFriend.getXhUserGuid()));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
