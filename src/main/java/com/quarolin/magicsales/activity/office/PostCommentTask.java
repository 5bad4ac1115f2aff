/*
 * Posts a top-level comment on the activity's post in the background. Back on the UI thread, it
 * saves the returned reply locally, puts it first in the post's reply list and refreshes the
 * comment list.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.widget.Toast;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.office.PostReply;
import com.quarolin.magicsales.engine4.PostReplyService;
import com.quarolin.magicsales.util.BackgroundTask;

class PostCommentTask extends BackgroundTask<Void, Void, Void> {
    PostCommentTask(DynamicDetailActivity activity,Context c,String content){
        super(c);
        this.activity=activity;
        this.content=content;
    }
    final String content;
    final DynamicDetailActivity activity;
    private PostReply reply;
    @Override
    protected Void doInBackground(Void... params) {
        PostReplyService svc = new PostReplyService();
        reply = svc.getPostReply(activity.post.getNoteGuid(), content);
        return super.doInBackground(params);
    }
    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);

        // A null reply is the only failure signal; it shows the failure toast and leaves local
        // data unchanged.
        if(reply!=null){
            activity.noteDao.insertPostReply(reply, activity.post.getNoteGuid(), AppConstants.userGuid, activity.dataType);
            // Inserting at index 0 keeps the newest reply first in the shown list.
            activity.post.getNoteRepays().add(0,reply);
            activity.commentAdapter.setPost(activity.post);
            Toast.makeText(activity.getApplicationContext(),"评论成功",Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(activity.getApplicationContext(),"评论失败",Toast.LENGTH_SHORT).show();
        }
    }
}
