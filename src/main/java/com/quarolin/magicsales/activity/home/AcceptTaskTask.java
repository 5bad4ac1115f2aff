/*
 * Accepts the shown task through taskDao on a background thread, then flags the data for reload.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 接受当前任务（TastBLL.AcceptTask）。界面在启动本任务后即关闭。
 */
class AcceptTaskTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    AcceptTaskTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // Runs off the UI thread. The task guid is read from activity.task at this point.
        activity.taskDao.acceptTask(activity.task.getTaskGuid());
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // No result is read, so the flag is set on every run that gets here.
        AppConfig.needRefresh = true;
    }
}
