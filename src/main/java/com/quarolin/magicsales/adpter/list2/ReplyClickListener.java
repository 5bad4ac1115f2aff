/*
 * Handles a tap on a reply by calling the adapter's showReplyInput with the note guid, the reply
 * guid, the row position, the reply's author name, the reply itself and the full reply list.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.office.PostReply;

import java.util.ArrayList;

class ReplyClickListener implements View.OnClickListener {

    /**
     * True when the logged-in user wrote the tapped reply or owns the note; it is set on every tap
     * and passed as showReplyInput's isSelf argument.
     */
    boolean flag;
    final AlbumDetailAdapter adapter;
    final PostReply reply;
    final int position;
    final ArrayList replies;

    ReplyClickListener(AlbumDetailAdapter albumDetailAdapter, PostReply reply, int position, ArrayList replies)
    {
        super();
        adapter = albumDetailAdapter;
        this.reply = reply;
        this.position = position;
        this.replies = replies;
    }

    @Override
    public void onClick(View view)
    {
        // Both branches pass isGroup as true and differ only in the flag.
        if (AppConfig.userGuid.equals(reply.getReplayUserGuid()) || AppConfig.userGuid.equals(adapter.post.getNoteFromUserGuid())) {
            flag = true;
            adapter.showReplyInput(adapter.post.getNoteGuid(), reply.getNoteReplayGuid(), position, true, flag, reply.getReplayUserName(), reply, replies);
        }
        else {
            flag = false;
            adapter.showReplyInput(adapter.post.getNoteGuid(), reply.getNoteReplayGuid(), position, true, flag, reply.getReplayUserName(), reply, replies);
        }
    }
}
