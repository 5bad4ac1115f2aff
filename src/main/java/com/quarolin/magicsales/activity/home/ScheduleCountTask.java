package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine2.ScheduleNoConfirmEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * Fetches the schedules still awaiting confirmation off the UI thread and stores them in the
 * activity's selectedList. It then shows their count in a badge, or hides the badge layout when
 * there are none. selectedList is shared state: the background step writes it, and the UI step
 * reads it back.
 */
class ScheduleCountTask extends BackgroundTask<Void, Void, Void> {
    final MyScheduleActiviity activity;

    ScheduleCountTask(MyScheduleActiviity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        ScheduleNoConfirmEngine scheduleRequest = new ScheduleNoConfirmEngine();
        activity.selectedList = scheduleRequest.loadNoConfirmSchedules();
        return super.runInBackground(params);
    }

    protected void showScheduleCount(Void result) {
        // BackgroundTask's own post-step runs before the badge is updated.
        super.onPostExecute(result);
        // A null list hides the badge just as an empty one does.
        if (activity.selectedList != null && activity.selectedList.size() > 0) {
            activity.noConfirmLayout.setVisibility(View.VISIBLE);
            activity.noConfirmRedPoint.setText("" + activity.selectedList.size());
            return;
        } else {
            activity.noConfirmLayout.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    protected Void doInBackground(Void... objects) {
        return runInBackground(objects);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showScheduleCount(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
