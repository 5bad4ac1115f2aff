/*
 * Sends the finish call for the current task off the UI thread, then sets AppConfig.needRefresh so
 * other screens reload task data.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 把当前任务标为完成（TastBLL.FinishTask）。界面已先行改为完成状态。
 */
class SetTaskFinishedTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    SetTaskFinishedTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // The task guid is read from activity.task when the background step runs, so task must be
        // loaded before this task is executed.
        activity.taskDao.finishTask(activity.task.getTaskGuid());
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // No result of finishTask is checked, so the refresh flag is set after every run.
        AppConfig.needRefresh = true;
    }
}
