/*
 * Saves the end time held in activity.pendingText for the current task in the background, then
 * sets AppConfig.needRefresh.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 保存新的结束时间（TastBLL.UpdateTaskTime），时间取自日期时间选择器写入的 activity.pendingText。
 */
class UpdateEndTimeTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    UpdateEndTimeTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // pendingText is sent as it stands, so the picker must already have written it in the
        // format updateTaskTime expects.
        activity.taskDao.updateTaskTime(activity.task.getTaskGuid(), activity.pendingText);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The refresh flag is set after every run, since updateTaskTime returns nothing that is
        // checked here.
        AppConfig.needRefresh = true;
    }
}
