/*
 * Acts both as the long-press listener and as the click listener of the one-item dialog it shows.
 * A long press stores the row's message in selected. Choosing the dialog item then deletes that
 * conversation through the fragment's messageDao.
 */
package com.quarolin.magicsales.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * 消息列表的长按：弹出“删除该聊天”。群聊会话只做软删除并删掉本地消息（服务器的群列表不会再把它加回），
 * 其他会话连同消息一起删除；删除后刷新列表
 */
class MessageFragmentItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final MessageFragment fragment;
    /**
     * Written by each long press and read when the dialog item is chosen, so the delete uses this
     * message even if the list changes in between.
     */
    private IMMessage selected;

    MessageFragmentItemLongClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.messageList == null || position < 0 || position >= fragment.messageList.size()) {
            // Returning false leaves the long press unconsumed, so no dialog appears.
            return false;
        }
        selected = fragment.messageList.get(position);
        new AlertDialog.Builder(fragment.getActivity())
                .setItems(new String[] { "删除该聊天" }, this)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read because the dialog offers a single item.
        String oUser = selected.getUserid();
        if (oUser.endsWith("@GroupChat")) {
            fragment.messageDao.softDeleteChatLogAndDeleteChat(oUser, fragment.currentUsername, true);
        } else {
            fragment.messageDao.deleteChatLogAndChat(oUser, fragment.currentUsername);
        }
        // Called after either delete so the list reflects it.
        fragment.refreshList();
    }
}
