/*
 * Loads a task's details by activity.taskGuid and fills the task screen with them. The background
 * step runs ScheduleAllEngine and stores the participants, task and comments on the activity.
 * showDetail then hides the progress bar, binds the comment list and count label, and refreshes
 * the locally stored participants. It shows either the participant grid or its empty text, and
 * calls refreshTaskView last. onPreExecute shows the progress bar that showDetail hides.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine2.ScheduleAllEngine;
import com.quarolin.magicsales.adpter.list.ParticipantImageAdapter;
import com.quarolin.magicsales.adpter.list.TaskRemarkAdapter;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.sqlite.ParticipateDao;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;

class LoadTaskDetailTask extends BackgroundTask<Void, Void, Void>
{
    final TaskDetailActivity activity;

    LoadTaskDetailTask(TaskDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        ScheduleAllEngine engine = new ScheduleAllEngine();
        // loadScheduleAll must run first; the getters below return what it loaded.
        engine.loadScheduleAll(activity.taskGuid);
        activity.participants = engine.getParticipateList();
        activity.task = engine.getFirstTask();
        activity.comments = engine.getCommentList();
        return super.runInBackground(params);
    }

    protected void showDetail(Void result)
    {
        activity.loadingBar.setVisibility(View.INVISIBLE);
        // Built and attached even when there are no comments, so a reload drops the old rows.
        activity.adapter = new TaskRemarkAdapter(activity, activity.comments, activity);
        // The count label is hidden when the comment list is null or empty.
        if (activity.comments != null && activity.comments.size() > 0)
        {
            activity.commentCountText.setVisibility(View.VISIBLE);
            activity.commentCountText.setText((new StringBuilder("\u8BC4\u8BBA(")).append(activity.comments.size()).append(")").toString());
            activity.commentList.setAdapter(activity.adapter);
        } else
        {
            activity.commentCountText.setVisibility(View.GONE);
            activity.commentList.setAdapter(activity.adapter);
        }
        ParticipateDao participateDao = new ParticipateDao(activity);
        // Stored participants for this user and task are deleted before the insert, so the table
        // holds only the latest list; with no participants they are just deleted.
        participateDao.deleteParticipates(AppConstants.userGuid, activity.taskGuid);
        if (activity.participants != null && activity.participants.size() > 0)
        {
            Logger.info("TaskDetailActivity", (new StringBuilder("participateList: ")).append(activity.participants.toString()).toString());
            participateDao.insertParticipates(AppConstants.userGuid, activity.taskGuid, activity.participants);
            ParticipantImageAdapter participantAdapter = new ParticipantImageAdapter(activity, activity.participants, activity.metrics.widthPixels, activity.metrics.heightPixels);
            activity.participantGrid.setAdapter(participantAdapter);
            activity.participantGrid.setVisibility(View.VISIBLE);
            activity.participantText.setVisibility(View.GONE);
        } else
        {
            activity.participantText.setVisibility(View.VISIBLE);
            activity.participantGrid.setVisibility(View.GONE);
        }
        // Runs last, after both lists are bound and activity.task holds the loaded task.
        activity.refreshTaskView();
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showDetail(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
