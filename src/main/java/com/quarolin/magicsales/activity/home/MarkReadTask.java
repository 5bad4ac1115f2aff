/*
 * Calls the activity's scheduleModel off the main thread to update the remark, then sets
 * needRefresh on completion whatever the call returned. activity.remark must already hold the
 * edited text when the task starts, because it is read in the background.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 保存日程备注（TastBLL.UpdateTaskRemark），备注取自编辑界面返回的 activity.remark。
 */
class MarkReadTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;

    MarkReadTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        activity.scheduleModel.updateTaskRemark(activity.taskGuid, activity.remark);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        AppConfig.needRefresh = true;
    }
}
