/*
 * The position is captured when the task is built and used twice: in the background to look up the
 * comment's GUID, and after completion to remove that entry and update the count label.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.engine2.CommentApi;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 删除日程详情中 position 处的评论（TastBLL.DeleteTaskChatMessage），再从列表中移除同一项。
 */
class DeleteCommentTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    final int position;

    DeleteCommentTask(ScheduleDetailActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // Reads the activity's list off the main thread, so the list must keep the same entry at
        // position until this has run.
        new CommentApi().deleteComment(activity.comments.get(position).getTaskChatMessageGuid());
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The entry is removed locally without looking at what the server replied.
        activity.comments.remove(position);
        activity.participantAdapter.notifyDataSetChanged();
        activity.commentCountText.setText("评论(" + activity.comments.size() + ")");
    }
}
