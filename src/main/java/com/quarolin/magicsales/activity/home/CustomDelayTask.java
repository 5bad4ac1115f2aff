/*
 * Background task that postpones a scheduled task through DelayEngine and then closes the
 * activity. doInBackground routes to runInBackground, which chooses the engine call; onPostExecute
 * routes to handleResult, which reads the engine's reply kept in the result field.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.DelayEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class CustomDelayTask extends BackgroundTask<Void, Void, Void> {
    final CustomDelayActivity activity;

    CustomDelayTask(CustomDelayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Raw engine reply, written on the worker thread and read after completion.
     */
    private String result;

    @Override
    protected Void runInBackground(Void... arg0) {
        DelayEngine deEngine = new DelayEngine();
        // A taskType of 1 sends only the new end time; any other value sends both the start and
        // end times.
        if (activity.taskType.equals("1")) {
            result = deEngine.delaySchedule(activity.taskSchedule
                    .getTaskGuid(), activity.endTime);
        } else {
            result = deEngine.delayScheduleAt(
                    activity.taskSchedule.getTaskGuid(),
                    activity.startTime, activity.endTime);
        }
        return super.runInBackground(arg0);
    }

    protected void handleResult(Void results) {
        // Only a reply of exactly 1 counts as success and sets the global refresh flag. Any other
        // reply, including null, shows a failure toast. The activity finishes either way.
        if (!TextUtils.isEmpty(result) && result.equals("1")) {
            AppConfig.needRefresh = true;
        } else {
            ToastUtil.showSingleToast(activity.activityContext, "操作失败");
        }
        activity.finish();
        super.onPostExecute(results);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
