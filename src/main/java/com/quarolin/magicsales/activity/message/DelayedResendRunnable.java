/*
 * Runs on the activity's handler after the random delay that sendRecordingLater in
 * VoiceRecordTouchListener sets. It rewrites the stored voice row with status 11, which is the
 * same status the failure paths in this package write. It then copies that status onto the
 * in-memory message and redraws the list, so the bubble shows the new state.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.bean.IMMessage;

/**
 * Marks a pending voice message as failed in the database and UI.
 */
class DelayedResendRunnable implements Runnable {

    final VoiceRecordTouchListener outer;
    final IMMessage message;
    final String guid;

    DelayedResendRunnable(VoiceRecordTouchListener outer, IMMessage message, String guid) {
        this.outer = outer;
        this.message = message;
        this.guid = guid;
    }

    @Override
    public void run() {
        // The row is found by the bare account name (the part of remoteUser before the first '@'),
        // the message's stored date and text, and the guid. The other classes in this package use
        // the same key shape.
        outer.activity.database
                .updateChatMessage(outer.activity.remoteUser
                                .split("@")[0], this.message.getDate(),
						this.message.getMsg(), 1, outer.activity.localUserName,
                        11,
						guid);
        this.message.setStatues(11);
        outer.activity.chatAdapter.notifyDataSetChanged();
    }
}
