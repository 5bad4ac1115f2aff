/*
 * Posts the chat input as a comment on activity.taskGuid and puts the server's reply at the top of
 * the activity's comment list. onPreExecute reads the input on the UI thread. runInBackground
 * converts mentions against participantDb and sends the text together with commentDraft and
 * replyDraft. onPostExecute clears both drafts and rebuilds the list, or shows a failure toast
 * when nothing came back.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.adpter.list.TaskRemarkAdapter;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.engine2.CommentApi;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;

/**
 * 发表日程评论（有回复对象时作为回复），与任务详情的 AddCommentTask 相同：
 * 服务器返回的第一条评论加到列表顶部，成功后清空输入框并收起键盘。
 */
class SendCommentTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    private String content;
    /**
     * Server reply from runInBackground; null or empty is treated as failure in onPostExecute.
     */
    private ArrayList<Comment> comments;

    SendCommentTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // 在界面线程读取输入
        content = activity.chatInput.getText().toString();
        super.onPreExecute();
    }

    @Override
    protected Void runInBackground(Void... params) {
        // Mentions are turned into tags before sending, using participantDb to resolve them.
        comments = new CommentApi().getTaskComments(activity.taskGuid,
                MessageTextUtil.replaceMentionsWithTags(content, activity.participantDb), activity.commentDraft,
                activity.replyDraft);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // 回复对象只用于这一次发送
        activity.commentDraft = "";
        activity.replyDraft = "";
        if (comments != null && comments.size() > 0) {
            if (activity.comments == null) {
                activity.comments = new ArrayList<Comment>();
            }
            // Only the first returned comment is inserted, at index 0, so the newest shows first;
            // with 3 comments already listed the label becomes 评论(4).
            activity.comments.add(0, comments.get(0));
            activity.commentCountText.setText("评论(" + activity.comments.size() + ")");
            activity.commentCountText.setVisibility(View.VISIBLE);
            // A new TaskRemarkAdapter is built over the same list and set on commentList instead
            // of notifying the old adapter.
            activity.participantAdapter = new TaskRemarkAdapter(activity, activity.comments, activity);
            activity.commentList.setAdapter(activity.participantAdapter);
            activity.chatInput.setText("");
            ScheduleDetailActivity.closeKeyBoard(activity.chatInput);
        } else {
            ToastUtil.showSingleToast(activity, "评论失败");
        }
    }
}
