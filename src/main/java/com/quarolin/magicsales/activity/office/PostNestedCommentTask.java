/*
 * Posts a reply inside the activity's note thread, aimed at replyTarget when one is set and at
 * extraGuid otherwise. It then saves the reply locally, shows it at the top of the post's reply
 * list and toasts success or failure.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.office.PostReply;
import com.quarolin.magicsales.engine4.PostReplyService;
import com.quarolin.magicsales.util.BackgroundTask;

class PostNestedCommentTask extends BackgroundTask<Void, Void, Void> {
    PostNestedCommentTask(DynamicDetailActivity activity,Context c,String content){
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
        // TextUtils.isEmpty treats null and "" alike, so either value sends the reply against
        // extraGuid.
        if(TextUtils.isEmpty(activity.replyTarget))
            reply = svc.getPostReply(activity.noteGuid,activity.extraGuid, content);
        else
            reply = svc.getPostReply(activity.noteGuid, activity.replyTarget,content);
        return super.doInBackground(params);
    }
    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);

        if(reply!=null){
            // replyTarget is read again here, so it must not change while the task runs, or the
            // local record may be filed under a different parent than the server call used.
            if (!TextUtils.isEmpty(activity.replyTarget)) {
                activity.noteDao.insertPostReply(reply, activity.replyTarget, AppConstants.userGuid, activity.dataType);
            } else {
                activity.noteDao.insertPostReply(reply, activity.post.getNoteGuid(), AppConstants.userGuid, activity.dataType);
            }
            activity.post.getNoteRepays().add(0,reply);
            activity.commentAdapter.setPost(activity.post);
            Toast.makeText(activity.getApplicationContext(),"评论成功",Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(activity.getApplicationContext(),"评论失败",Toast.LENGTH_SHORT).show();
        }
    }
}
