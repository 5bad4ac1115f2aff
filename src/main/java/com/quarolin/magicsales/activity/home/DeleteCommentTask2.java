/*
 * Deletes the comment at a given list position. The background step passes that comment's message
 * guid to deleteComment. The finishing step removes the same index from the screen's list,
 * refreshes the adapter and rewrites the count label.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.engine2.CommentApi;
import com.quarolin.magicsales.util.BackgroundTask;

class DeleteCommentTask2 extends BackgroundTask<Void, Void, Void>
{
    final TaskDetailActivity activity;
    /**
     * Index into activity.comments; the list must keep its order between construction and the
     * finishing step, or a different comment is removed.
     */
    final int position;

    DeleteCommentTask2(TaskDetailActivity activity, Context context, int position)
    {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        (new CommentApi()).deleteComment(activity.comments.get(position).getTaskChatMessageGuid());
        return super.runInBackground(params);
    }

    protected void removeComment(Void result)
    {
        super.onPostExecute(result);
        activity.comments.remove(position);
        activity.adapter.notifyDataSetChanged();
        activity.commentCountText.setText((new StringBuilder("\u8BC4\u8BBA(")).append(activity.comments.size()).append(")").toString());
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        removeComment(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
