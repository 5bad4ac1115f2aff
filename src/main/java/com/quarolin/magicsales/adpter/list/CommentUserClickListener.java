/*
 * Opens the profile of the user who wrote a remark when its row is tapped. The author is looked up
 * as a friend of the signed-in user through the adapter's database helper, and the record goes to
 * UserInfoActivity in a bundle.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

/**
 * 评论用户列表单个列表点击监听
 *
 */
class CommentUserClickListener implements View.OnClickListener {
	final TaskRemarkAdapter adapter;
	private final int position;

	CommentUserClickListener(TaskRemarkAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		FriendInfo friend = adapter.dbHelper.findFriendByGuid(AppConfig.userGuid, adapter.remarks.get(position).getUserGuid(), "1");// 点击跳转到用户详情
		Intent intent = new Intent(adapter.context, UserInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("FriendInfo", friend);
		// IsUser is true only when the friend record's user guid equals the signed-in user's guid.
		bundle.putBoolean("IsUser", friend.getXhUserGuid().equals(AppConfig.userGuid) ? true : false);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
