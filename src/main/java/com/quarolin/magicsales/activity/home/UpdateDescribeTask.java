/*
 * Saves activity.taskDescribe as the current task's remark in the background, then sets
 * AppConfig.needRefresh.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 保存任务描述（TastBLL.UpdateTaskRemark），描述取自 activity.taskDescribe。
 */
class UpdateDescribeTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    UpdateDescribeTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // taskDescribe is read when the background step runs, so the caller must set it before
        // executing this task.
        activity.taskDao.updateTaskRemark(activity.task.getTaskGuid(), activity.taskDescribe);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The result of updateTaskRemark is not checked; the refresh flag is set after every run.
        AppConfig.needRefresh = true;
    }
}
