/*
 * Opens the tapped discussion group from the message search results in IMChatGroupActivity.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * 搜索结果中点击讨论组：打开该群聊（会话的 oUser 为 "群guid@GroupChat"）
 */
class ChatOpenItemClickListener implements AdapterView.OnItemClickListener {
	final MessageSearchActivity activity;

	ChatOpenItemClickListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside groupResults are ignored; this covers header or footer rows and a list
		// that changed since it was drawn.
		if (position < 0 || position >= activity.groupResults.size()) {
			return;
		}
		IMMessage chatLog = activity.groupResults.get(position);
		MessageSearchActivity.closeKeyBoard(view);
		Intent intent = new Intent(activity, IMChatGroupActivity.class);
		// The group guid is the stored user id with its suffix removed, so "g1@GroupChat" becomes
		// "g1".
		intent.putExtra("chatGroupGuid", chatLog.getUserid().replace("@GroupChat", ""));
		intent.putExtra("TitleName", chatLog.getUserName());
		// FromActivity tells the chat screen it was opened from search.
		intent.putExtra("FromActivity", "MessageSearchActivity");
		activity.startActivity(intent);
	}
}
