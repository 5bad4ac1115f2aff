/*
 * Handles both the long-press and the chosen menu item in one object, remembering the pressed row
 * between the two calls. After deleting, it has the activity refresh its list.
 */
package com.quarolin.magicsales.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * 消息列表的长按：弹出“删除该聊天”。群聊会话只做软删除并删掉本地消息（服务器的群列表不会再把它加回），
 * 其他会话连同消息一起删除；删除后刷新列表。
 * MessageActivity 版：MessageFragmentItemLongClickListener 读的是 MessageFragment 的字段，类型不同，不能共用
 */
class MessageActivityItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final MessageActivity activity;
    /**
     * Set by onItemLongClick and read by onClick, so onClick relies on a long-press having come
     * first.
     */
    private IMMessage selected;

    MessageActivityItemLongClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.list == null || position < 0 || position >= activity.list.size()) {
            return false;
        }
        selected = activity.list.get(position);
        new AlertDialog.Builder(activity)
                .setItems(new String[] { "删除该聊天" }, this)
                .show();
        // Returning true consumes the long-press, so the row's normal click doesn't also fire.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked because the menu has only one item.
        String oUser = selected.getUserid();
        if (oUser.endsWith("@GroupChat")) {
            activity.chatDbOperate.softDeleteChatLogAndDeleteChat(oUser, activity.currentUsername, true);
        } else {
            activity.chatDbOperate.deleteChatLogAndChat(oUser, activity.currentUsername);
        }
        activity.refreshList();
    }
}
