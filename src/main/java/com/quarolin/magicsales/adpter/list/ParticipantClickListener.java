/*
 * Opens the profile of a participant tapped in ParticipantImageAdapter. The participant is looked
 * up as a friend of the signed-in user through ChatDbOperate, and if a record is found
 * UserInfoActivity is started with it.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

class ParticipantClickListener implements View.OnClickListener {
	final ParticipantImageAdapter adapter;
	private final int position;

	ParticipantClickListener(ParticipantImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ChatDbOperate operate = new ChatDbOperate(adapter.context);
		FriendInfo friend = operate.findFriendByGuid(AppConfig.userGuid, adapter.participates.get(position).getPartakeUserGuid(), "1");// 点击跳转到用户详情
		// No friend record means the tap does nothing.
		if (friend != null) {
			Intent intent = new Intent(adapter.context, UserInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("FriendInfo", friend);
			// IsUser tells the profile screen whether the record belongs to the signed-in user.
			bundle.putBoolean("IsUser", friend.getXhUserGuid().equals(AppConfig.userGuid));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}
