/*
 * Fetches schedule types in the background, marks the current schedule's type as default, and
 * replaces the local copy stored under the key "ScheduleDetailActivity" for the current user. On
 * success onPostExecute also hands the list to activity.scheduleTypes. A null fetch changes
 * neither the stored types nor the activity field.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.engine2.ScheduleTypeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * 日程详情加载完后取日程类型（TastBLL.GetTaskScheduleType），存入本地类型表（数据类型
 * "ScheduleDetailActivity"，编辑日程界面从那里读取，本日程的类型标为默认），并设置 scheduleTypes；
 * 有了类型才能打开编辑。
 */
class SyncPreferencesTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    /**
     * Fetched list, shared between the background step and onPostExecute; null means the fetch
     * failed.
     */
    private ArrayList<ScheduleType> types;

    SyncPreferencesTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // A null result skips both the rewrite of the local table and the update of scheduleTypes.
        types = new ScheduleTypeEngine().loadScheduleTypes();
        // 取不到时保留本地已存的类型
        if (types != null) {
            // 编辑日程界面把 IsDefault 为 "True" 的类型当作当前类型：标出本日程的类型
            for (int i = 0; activity.schedule != null && i < types.size(); i++) {
                types.get(i).setIsDefault(types.get(i).getScheduleTypeGuid().equals(activity.schedule.getScheduleTypeGuid()) ? "True" : "False");
            }
            // Old rows for this user and key are deleted before the new list is saved, so the
            // table holds only the latest fetch instead of duplicates.
            activity.typeDao.deleteScheduleTypes(AppConfig.userGuid, "ScheduleDetailActivity");
            activity.typeDao.saveScheduleTypes(AppConfig.userGuid, "ScheduleDetailActivity", types);
        }
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (types != null) {
            // Assigned on the UI thread, after the local table has been written in the background
            // step.
            activity.scheduleTypes = types;
        }
    }
}
