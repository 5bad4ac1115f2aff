/*
 * Used when sending fails. It writes status 11 for the message's row (remote account name, date,
 * text and guid), sets the same status on the in-memory message and redraws the list.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ListView;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * Marks the message as failed in the database and UI.
 */
class MarkSendFailedRunnable implements Runnable {

    final IMChatActivity activity;
    final IMMessage message;
    final String guid;

    MarkSendFailedRunnable(IMChatActivity activity, IMMessage message,
            String guid) {
        this.activity = activity;
        this.message = message;
        this.guid = guid;
    }

    @Override
    public void run() {
        activity.database
                .updateChatMessage(activity.remoteUser
                                .split("@")[0], message.getDate(),
						message.getMsg(), 1, activity.localUserName,
                        11, guid);
        message.setStatues(11);
        activity.chatAdapter.notifyDataSetChanged();
        // NORMAL transcript mode keeps the redraw from moving the list to the bottom.
        activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
    }
}
