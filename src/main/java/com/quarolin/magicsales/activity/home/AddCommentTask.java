/*
 * Takes the text typed in the task screen's chat box, sends it as a comment, and puts the returned
 * comment at the top of the list. onPreExecute copies the input text, and runInBackground sends it
 * with the task guid and the reply target. showComment then resets that reply target and updates
 * the list, count label and input box. The reply fields pendingRemark and pendingTitle are filled
 * by the comment click handler and used here.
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

class AddCommentTask extends BackgroundTask<Void, Void, Void>
{
    /**
     * Reply of the background call; only its first element is used, as the new comment.
     */
    private ArrayList<Comment> comments;
    private String content;
    final TaskDetailActivity activity;

    AddCommentTask(TaskDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        // Mentions are turned into tags before sending, and the reply target is read here, before
        // showComment resets it.
        comments = (new CommentApi()).getTaskComments(activity.task.getTaskGuid(), MessageTextUtil.replaceMentionsWithTags(content, activity.dbHelper), activity.pendingRemark, activity.pendingTitle);
        return super.runInBackground(params);
    }

    protected void showComment(Void result)
    {
        super.onPostExecute(result);
        // Reset on success and failure alike, so the next comment has no reply target unless
        // another comment is tapped.
        activity.pendingRemark = "";
        activity.pendingTitle = "";
        if (comments != null && comments.size() > 0)
        {
            if (activity.comments == null)
            {
                activity.comments = new ArrayList<>();
            }
            // Index 0 puts the newest comment first; a new adapter is built instead of notifying
            // the old one.
            activity.comments.add(0, comments.get(0));
            activity.commentCountText.setText((new StringBuilder("\u8BC4\u8BBA(")).append(activity.comments.size()).append(")").toString());
            activity.commentCountText.setVisibility(View.VISIBLE);
            TaskRemarkAdapter remarkAdapter = new TaskRemarkAdapter(activity.activityContext, activity.comments, activity);
            activity.commentList.setAdapter(remarkAdapter);
            activity.chatInput.setText("");
            TaskDetailActivity.closeKeyBoard(activity.chatInput);
            return;
        } else
        {
            // On a null or empty reply, the typed text stays in the box.
            ToastUtil.showSingleToast(activity, "\u8BC4\u8BBA\u5931\u8D25");
            return;
        }
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showComment(result);
    }

    @Override
    protected void onPreExecute()
    {
        // Read on the UI step so the background call never touches the EditText.
        content = activity.chatInput.getText().toString();
        super.onPreExecute();
    }
}
