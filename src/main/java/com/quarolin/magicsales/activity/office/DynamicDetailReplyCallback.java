package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.adpter.list2.AlbumDetailAdapter;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.bean.office.PostReply;

import java.util.ArrayList;

class DynamicDetailReplyCallback extends AlbumDetailAdapter {
    final DynamicDetailActivity activity2;

    DynamicDetailReplyCallback(DynamicDetailActivity activity, Context ctxt, Post post, Activity activityContext) {
        super(ctxt, post, activityContext);
        this.activity2 = activity;
    }

    @Override
    public void showReplyInput(String noteGuid, String extraGuid, int maxRepay,
            boolean canComment, boolean canDelete, String userName,
            PostReply reply, ArrayList<PostReply> replies) {
        // A reply the user can delete opens the delete dialog instead of the reply input.
        if (canDelete) {
            activity2.showReplyDeleteDialog(reply, replies);
        } else {
            DynamicDetailActivity.showKeyBoard(activity2.commentEditText);
            activity2.isReplying = true;
            // Stored on the activity so that the next send targets this note and reply.
            activity2.noteGuid = noteGuid;
            activity2.extraGuid = extraGuid;
            activity2.commentsContainer.setVisibility(View.VISIBLE);
            String replyTo = "@" + userName + " ";
            activity2.commentEditText.setText(replyTo);
            // Puts the cursor after the prefix. For example, "@abc " has a length of 5, so typing
            // starts at index 5.
            activity2.commentEditText.setSelection(replyTo.length());
            activity2.commentEditText.setFocusable(true);
            activity2.commentEditText.setFocusableInTouchMode(true);
            activity2.commentEditText.requestFocus();
        }
    }
}
