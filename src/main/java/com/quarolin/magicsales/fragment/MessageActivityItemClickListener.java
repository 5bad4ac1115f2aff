/*
 * Opens a conversation from the activity's message list. The row's user id chooses the group or
 * one-to-one chat screen, and the ids that screen needs are passed as intent extras.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.message.IMChatActivity;
import com.quarolin.magicsales.activity.message.IMChatGroupActivity;
import com.quarolin.magicsales.bean.IMMessage;

/**
 * 消息列表的点击：群聊会话（oUser 以 "@GroupChat" 结尾）打开群聊，其他会话打开单聊。
 * MessageActivity 版：MessageFragmentItemClickListener 读的是 MessageFragment 的字段，类型不同，不能共用
 */
class MessageActivityItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageActivityItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on positions outside the list, or made before the list is loaded, are ignored.
        if (activity.list == null || position < 0 || position >= activity.list.size()) {
            return;
        }
        IMMessage chatLog = activity.list.get(position);
        String oUser = chatLog.getUserid();
        Intent intent;
        if (oUser != null && oUser.endsWith("@GroupChat")) {
            intent = new Intent(activity, IMChatGroupActivity.class);
            // The suffix is stripped to get the group guid, so "g1@GroupChat" opens group "g1".
            intent.putExtra("chatGroupGuid", oUser.replace("@GroupChat", ""));
            intent.putExtra("TitleName", chatLog.getUserName());
        } else {
            intent = new Intent(activity, IMChatActivity.class);
            intent.putExtra("first", oUser);
            intent.putExtra("third", chatLog.getUserName());
        }
        // These two extras are added for both chat types, after the branch-specific ones.
        intent.putExtra("second", activity.currentUsername);
        intent.putExtra("FromActivity", activity.getClass().getName());
        activity.startActivity(intent);
    }
}
