/*
 * Subclasses AlbumDetailAdapter to route its showReplyInput callback back to
 * DynamicDetailActivity. Depending on canDelete, it either opens the reply delete dialog or
 * prepares the comment box to answer a user.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.adpter.list2.AlbumDetailAdapter;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.bean.office.PostReply;

import java.util.ArrayList;

class DynamicDetailReplyCallback extends AlbumDetailAdapter {
    final DynamicDetailActivity detailActivity;

    DynamicDetailReplyCallback(DynamicDetailActivity activity, Context ctxt, Post post, Activity activityContext) {
        super(ctxt, post, activityContext);
        this.detailActivity = activity;
    }

    @Override
    public void showReplyInput(String noteGuid, String extraGuid, int maxRepay,
            boolean canComment, boolean canDelete, String userName,
            PostReply reply, ArrayList<PostReply> replies) {
        // When canDelete is set, only reply and replies are used; the other arguments are ignored.
        if (canDelete) {
            detailActivity.showReplyDeleteDialog(reply, replies);
        } else {
            DynamicDetailActivity.showKeyBoard(detailActivity.commentEditText);
            detailActivity.isReplying = true;
            detailActivity.noteGuid = noteGuid;
            detailActivity.extraGuid = extraGuid;
            detailActivity.commentsContainer.setVisibility(View.VISIBLE);
            // For userName "abc" the box holds "@abc " and the cursor sits after the space at
            // index 5, so typed text follows the mention.
            String replyTo = "@" + userName + " ";
            detailActivity.commentEditText.setText(replyTo);
            detailActivity.commentEditText.setSelection(replyTo.length());
            detailActivity.commentEditText.setFocusable(true);
            detailActivity.commentEditText.setFocusableInTouchMode(true);
            detailActivity.commentEditText.requestFocus();
        }
    }
}
