/*
 * Handles a tap on a conversation row by taking the message at that position in the fragment's
 * messageList and starting a chat screen for it. Group rows and one-to-one rows open different
 * activities with different extras. Both kinds carry the current user as "second" and the host
 * activity's class name as "FromActivity".
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.message.IMChatActivity;
import com.quarolin.magicsales.activity.message.IMChatGroupActivity;
import com.quarolin.magicsales.bean.IMMessage;

/**
 * 消息列表的点击：群聊会话（oUser 以 "@GroupChat" 结尾）打开群聊，其他会话打开单聊
 */
class MessageFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    MessageFragmentItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or a position outside it opens nothing, which covers a stale position from a
        // list that has since shrunk.
        if (fragment.messageList == null || position < 0 || position >= fragment.messageList.size()) {
            return;
        }
        IMMessage chatLog = fragment.messageList.get(position);
        String oUser = chatLog.getUserid();
        Intent intent;
        if (oUser != null && oUser.endsWith("@GroupChat")) {
            intent = new Intent(fragment.getActivity(), IMChatGroupActivity.class);
            // The group guid is the user id without the suffix, so "abc@GroupChat" becomes "abc".
            // replace removes every occurrence of the suffix, not only the trailing one.
            intent.putExtra("chatGroupGuid", oUser.replace("@GroupChat", ""));
            intent.putExtra("TitleName", chatLog.getUserName());
        } else {
            intent = new Intent(fragment.getActivity(), IMChatActivity.class);
            // A null user id also lands in this branch and is passed on as null.
            intent.putExtra("first", oUser);
            intent.putExtra("third", chatLog.getUserName());
        }
        intent.putExtra("second", fragment.currentUsername);
        intent.putExtra("FromActivity", fragment.getActivity().getClass().getName());
        fragment.startActivity(intent);
    }
}
