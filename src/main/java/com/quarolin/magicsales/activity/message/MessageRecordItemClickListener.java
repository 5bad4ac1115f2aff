/*
 * Opens the group chat that a tapped chat-log search result belongs to, passing
 * IMChatGroupActivity the group guid, the topic name from the local store, and the caller's name.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * 搜索结果中点击聊天记录：打开这条记录所在的群聊（记录的 userid 为群guid）
 */
class MessageRecordItemClickListener implements AdapterView.OnItemClickListener {
	final MessageSearchActivity activity;

	MessageRecordItemClickListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside chatLogResults are ignored instead of throwing.
		if (position < 0 || position >= activity.chatLogResults.size()) {
			return;
		}
		IMMessage record = activity.chatLogResults.get(position);
		// The record's user id holds the group guid with an "@GroupChat" suffix; e.g.
		// "abc@GroupChat" becomes "abc".
		String chatGroupGuid = record.getUserid().replace("@GroupChat", "");
		MessageSearchActivity.closeKeyBoard(view);
		Intent intent = new Intent(activity, IMChatGroupActivity.class);
		intent.putExtra("chatGroupGuid", chatGroupGuid);
		intent.putExtra("TitleName", activity.messageDao.getTopicName(chatGroupGuid));
		intent.putExtra("FromActivity", "MessageSearchActivity");
		activity.startActivity(intent);
	}
}
