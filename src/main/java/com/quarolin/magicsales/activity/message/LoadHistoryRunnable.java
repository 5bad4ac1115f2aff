/*
 * Pulls the next page of older chat history from the database and puts it above the messages
 * already shown. The list keeps the user's place, and the pull-to-refresh indicator is closed in
 * every case.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ListView;

import com.quarolin.magicsales.bean.IMMessage;

import java.util.Collections;
import java.util.List;

/**
 * Loads one more page of chat history.
 */
class LoadHistoryRunnable implements Runnable {

    final IMChatActivity activity;

    LoadHistoryRunnable(IMChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // NORMAL mode stops the list from jumping to the bottom while rows are inserted at the
        // top.
        activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // The number of messages already held is the query offset. For example, with 40 loaded and
        // a page size of 20, rows 40 to 59 are asked for.
        int size = activity.messages.size();
        List<IMMessage> msgs = activity.database.findChatMessages(activity.remoteUser.split("@")[0],
                activity.localUserName, size, IMChatActivity.pageSize);
        if (msgs != null && msgs.size() >0)
        {
            // The page is reversed before it is prepended, so its order matches the list.
            Collections.reverse(msgs);
            activity.messages.addAll(0, msgs);
            activity.chatAdapter.notifyDataSetChanged();
            // Selecting index msgs.size() keeps the previously first message at the top. For
            // example, after 20 older rows are prepended, index 20 is that message.
            activity.listView.setSelection(msgs.size());
        }
        // This runs even when nothing was found, so the refresh indicator always closes.
        activity.onRefreshComplete();
    }
}
