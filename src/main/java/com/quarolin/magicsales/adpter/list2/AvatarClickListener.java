/*
 * Starts UserInfoActivity for the author of one chat comment when its avatar is tapped.
 * ChatCommentAdapter creates one listener per bound row and passes itself, so the listener reuses
 * the adapter's context and its database helper.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.MSWFInstanceChatMessage;

class AvatarClickListener implements View.OnClickListener {

	final ChatCommentAdapter owner;

	private final MSWFInstanceChatMessage message;

	AvatarClickListener(ChatCommentAdapter owner, MSWFInstanceChatMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(owner.context, UserInfoActivity.class);
		Bundle bundle = new Bundle();
		String userGuid = message.getUserGuid();
		// The lookup is scoped to the signed-in user (AppConfig.userGuid) and passes the fixed
		// third argument "1". Whatever it returns is stored in the bundle as is.
		FriendInfo friendInfo = this.owner.database
				.findFriendByGuid(AppConfig.userGuid, userGuid,
						"1");
		bundle.putParcelable("FriendInfo", friendInfo);
		// IsUser is true only when the author is the signed-in user. getUserGuid must be non-null
		// here, or equals throws.
		bundle.putBoolean("IsUser", userGuid.equals(AppConfig.userGuid));
		intent.putExtras(bundle);
		this.owner.context.startActivity(intent);
	}
}
