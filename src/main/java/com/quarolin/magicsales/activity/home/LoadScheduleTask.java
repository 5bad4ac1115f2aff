/*
 * Fetches the unconfirmed schedules through ScheduleNoConfirmEngine and stores them in the
 * activity's shared taskList. If any came back, it builds a ScheduleListAdapter over that list and
 * attaches it to the activity's list view.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.engine2.ScheduleNoConfirmEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class LoadScheduleTask extends BackgroundTask<Void, Void, Void> {

    final ScheduleNoConfirmActivity activity;

    LoadScheduleTask(ScheduleNoConfirmActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // 获取未确认的任务日程
        ScheduleNoConfirmEngine engine = new ScheduleNoConfirmEngine();
        // The fetched list replaces the activity's taskList reference, which later adapters and
        // listeners read directly.
        activity.taskList = engine.loadNoConfirmSchedules();
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A null or empty result leaves the list view without a new adapter, so
        // ScheduleListAdapter never sees a null taskList from here.
        if (activity.taskList != null && activity.taskList.size() > 0) {
            activity.adapter = new ScheduleListAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
