/*
 * Saves the schedule's visibility from the label in secretText. onPreExecute derives "True" or
 * "False", the background step sends it through scheduleModel, and onPostExecute copies it onto
 * the loaded schedule and sets AppConfig.needRefresh.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 保存日程的可见范围（TastBLL.UpdateTaskIsPrivate）：secretText 为“仅参与人和上级可见”时发送 "True"，
 * 否则 "False"（与 showSchedule 读取 IsPrivate 的方式一致）。
 */
class UpdateVisibilityTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    private String isPrivate;

    UpdateVisibilityTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Computed on the UI thread because it reads a view; any label other than 仅参与人和上级可见 yields
        // "False".
        isPrivate = "仅参与人和上级可见".equals(activity.secretText.getText().toString()) ? "True" : "False";
    }

    @Override
    protected Void runInBackground(Void... params) {
        activity.scheduleModel.updateTaskIsPrivate(activity.taskGuid, isPrivate);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (activity.schedule != null) {
            // The local schedule gets the new value without any check of the server reply; a null
            // schedule is skipped.
            activity.schedule.setIsPrivate(isPrivate);
        }
        AppConfig.needRefresh = true;
    }
}
