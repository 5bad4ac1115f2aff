/*
 * Voice counterpart of the delayed text runnable, reached through the recording listener's
 * activity. It stores status 11 for the row keyed by uuid, sets the same status on the in-memory
 * message and redraws the list.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.bean.IMMessage;

class ResendVoiceRunnable implements Runnable {
    final VoiceRecordTouchListener2 owner;
    final IMMessage message;
    final String uuid;

    ResendVoiceRunnable(VoiceRecordTouchListener2 owner, IMMessage message, String uuid) {
        this.owner = owner;
        this.message = message;
        this.uuid = uuid;
    }

    public void run() {
        // The group id is chatGroupGuid up to the first '@', so 'abc@x' gives 'abc'.
        this.owner.activity.chatDb.updateChatMessage(this.owner.activity.chatGroupGuid.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.owner.activity.userName, 11, this.uuid);
        this.message.setStatues(11);
        this.owner.activity.chatAdapter.notifyDataSetChanged();
    }
}
