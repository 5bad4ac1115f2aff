/*
 * Deletes the activity's selected reply. onPreExecute closes the delete dialog and captures the
 * reply GUID, the background step sends that GUID to PostEngine, and on success the reply is
 * removed from local storage and from the displayed post.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.sqlite.PostStore;
import com.quarolin.magicsales.util.BackgroundTask;

class DeleteNoteReplyTask extends BackgroundTask<Void, Void, Void> {
    DeleteNoteReplyTask(DynamicDetailActivity activity,Context c){
        super(c);
        this.activity=activity;
    }
    final DynamicDetailActivity activity;
    private Boolean succeeded=false;

    private String replyGuid;

    @Override
    protected Void doInBackground(Void... params) {

        // This boolean alone decides whether any local removal happens; on false nothing changes
        // and no message is shown.
        succeeded=new PostEngine().verifyPost(replyGuid);

        return super.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);

        if(succeeded){
            new PostStore(activity.activityContext).deletePostReplyByReplayGuid(
                    AppConstants.userGuid,activity.dataType,  replyGuid
            );

            // Removal is by object identity, so selectedReply must still refer to the same entry
            // in the post's reply list that was captured before the request.
            activity.post.getNoteRepays().remove(activity.selectedReply);
            activity.commentAdapter.setPost(activity.post);
        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.replyDeleteDialog.dismiss();
        replyGuid=activity.selectedReply.getNoteReplayGuid();
    }
}
