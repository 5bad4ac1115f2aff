/*
 * Runs later on the group chat screen. It stores the text message's row, keyed by uuid, with
 * status 11 (the status the send failure paths set), marks the in-memory message the same way and
 * refreshes the list.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.bean.IMMessage;

class ResendTextRunnable implements Runnable {
    final IMChatGroupActivity activity;
    final IMMessage message;
    final String uuid;

    ResendTextRunnable(IMChatGroupActivity activity, IMMessage message, String uuid) {
        this.activity = activity;
        this.message = message;
        this.uuid = uuid;
    }

    public void run() {
        this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.userName, 11, this.uuid);
        this.message.setStatues(11);
        this.activity.chatAdapter.notifyDataSetChanged();
        // Transcript mode 1 is AbsListView's normal mode, which scrolls to new items only when the
        // end of the list is already showing.
        this.activity.listView.setTranscriptMode(1);
    }
}
