/*
 * Loads the next page of older group messages from the chat database, inserts them at the front of
 * the in-memory list, and then calls finishRefresh even when nothing was found.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ListView;

import com.quarolin.magicsales.bean.IMMessage;

import java.util.Collections;
import java.util.List;

/**
 * 加载历史记录 Runnable
 */
class LoadHistoryRunnable2 implements Runnable {
    final IMChatGroupActivity activity;

    LoadHistoryRunnable2(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Normal transcript mode keeps the rows inserted at the top from forcing a jump to the
        // bottom.
        this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // The current count is the offset, so already loaded messages are skipped. With 20 shown
        // and pageSize 10, the query asks for the next 10.
        int offset = this.activity.messages.size();

        List<IMMessage> olderMsgList = this.activity.chatDb.findChatMessages(
                this.activity.chatGroupGuid.split("@")[0],
                this.activity.userName,
                offset, this.activity.pageSize);

        if (olderMsgList != null && olderMsgList.size() > 0) {
            // The returned page is reversed before it is inserted at index 0, so its order in the
            // list is the opposite of the database order.
            Collections.reverse(olderMsgList);
            this.activity.messages.addAll(0, olderMsgList);
            this.activity.chatAdapter.notifyDataSetChanged();
            // Selects the row whose index equals the number of added messages, for example row 10
            // after 10 were added.
            this.activity.listView.setSelection(olderMsgList.size());
        }

        // finishRefresh runs even when no older messages were found.
        this.activity.finishRefresh();
    }
}
