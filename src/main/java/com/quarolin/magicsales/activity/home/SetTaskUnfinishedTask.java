/*
 * Sends the restart call for the current task, including its current chief user guid, off the UI
 * thread, then sets AppConfig.needRefresh.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 取消完成标记：重新开始当前任务（TastBLL.RestartTask），与列表中的 StartTaskTask 一样带上负责人。
 * 界面已先行改回进行中。
 */
class SetTaskUnfinishedTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    SetTaskUnfinishedTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // Both guids come from activity.task when the background step runs, so the chief passed is
        // whoever the loaded task lists at that moment.
        activity.taskDao.restartTask(activity.task.getTaskGuid(), activity.task.getChiefUserGuid());
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // No result of restartTask is checked, so the refresh flag is set after every run.
        AppConfig.needRefresh = true;
    }
}
