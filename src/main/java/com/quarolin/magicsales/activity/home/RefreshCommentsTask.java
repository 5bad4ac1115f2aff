/*
 * Loads all data for activity.taskGuid through ScheduleAllEngine in the background and keeps only
 * the comment list. On completion it replaces the activity's list and builds a new
 * TaskRemarkAdapter over it. The new adapter is set on commentList, so the previous adapter is
 * replaced rather than notified.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.adpter.list.TaskRemarkAdapter;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.engine2.ScheduleAllEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * 重新读取当前任务的评论（TastBLL.GetTaskAllData）并刷新评论列表和计数。
 */
class RefreshCommentsTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;
    private ArrayList<Comment> comments;

    RefreshCommentsTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        ScheduleAllEngine engine = new ScheduleAllEngine();
        engine.loadScheduleAll(activity.taskGuid);
        comments = engine.getCommentList();
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // 读取失败时保留原有评论
        if (comments == null) {
            return;
        }
        activity.comments = comments;
        activity.adapter = new TaskRemarkAdapter(activity, activity.comments, activity);
        activity.commentList.setAdapter(activity.adapter);
        // An empty list hides the count label; 4 comments show "评论(4)".
        if (comments.size() > 0) {
            activity.commentCountText.setVisibility(View.VISIBLE);
            activity.commentCountText.setText("评论(" + comments.size() + ")");
        } else {
            activity.commentCountText.setVisibility(View.GONE);
        }
    }
}
