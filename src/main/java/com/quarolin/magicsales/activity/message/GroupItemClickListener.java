/*
 * Opens a conversation tapped in SelectGroupActivity's chat list. Group sessions go to
 * IMChatGroupActivity and all others to IMChatActivity.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * 会话列表的点击：群聊会话（oUser 以 "@GroupChat" 结尾）打开群聊，其他会话打开单聊
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final SelectGroupActivity activity;

	GroupItemClickListener(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null list or an out-of-range position does nothing.
		if (activity.chatList == null || position < 0 || position >= activity.chatList.size()) {
			return;
		}
		IMMessage chatLog = activity.chatList.get(position);
		String oUser = chatLog.getUserid();
		Intent intent;
		// A null oUser falls to the one-to-one branch, with null passed as "first".
		if (oUser != null && oUser.endsWith("@GroupChat")) {
			intent = new Intent(activity, IMChatGroupActivity.class);
			intent.putExtra("chatGroupGuid", oUser.replace("@GroupChat", ""));
			intent.putExtra("TitleName", chatLog.getUserName());
		} else {
			intent = new Intent(activity, IMChatActivity.class);
			intent.putExtra("first", oUser);
			intent.putExtra("third", chatLog.getUserName());
		}
		// The caller's class name is sent so the chat screen knows where it was opened from.
		intent.putExtra("FromActivity", activity.getClass().getName());
		activity.startActivity(intent);
	}
}
