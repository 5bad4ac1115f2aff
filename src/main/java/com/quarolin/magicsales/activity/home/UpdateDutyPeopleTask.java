/*
 * Changes the current task's chief user to activity.chiefGuid through ModifyResponsibleEngine,
 * then sets AppConfig.needRefresh.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ModifyResponsibleEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 把任务负责人改为 activity.chiefGuid（TastBLL.UpdateTaskChiefUser）。
 */
class UpdateDutyPeopleTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    UpdateDutyPeopleTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // chiefGuid is read when the background step runs, so the caller must set it before
        // executing; a fresh engine instance is created for each call.
        new ModifyResponsibleEngine().modifyResponsible(activity.task.getTaskGuid(), activity.chiefGuid);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // No result is checked, so other screens are flagged to reload after every run.
        AppConfig.needRefresh = true;
    }
}
