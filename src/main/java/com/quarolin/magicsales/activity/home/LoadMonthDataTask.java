/*
 * Background task that fetches schedule types through ScheduleTypeEngine, replaces the cached
 * types for the current user and dataType, and then syncs schedules. onPreExecute shows the
 * loading bar. doInBackground delegates to runInBackground, and onPostExecute delegates to
 * showMonthDataResult, which hides the bar and calls syncSchedules with friendGuid and
 * currentDate.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ScheduleTypeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class LoadMonthDataTask extends BackgroundTask<Void, Void, Void>
{
    final OtherScheduleActiviity activity;

    LoadMonthDataTask(OtherScheduleActiviity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        ScheduleTypeEngine engine = new ScheduleTypeEngine();
        activity.scheduleTypes = engine.loadScheduleTypes();
        // On a null result the cache and dataLoaded are left untouched, but syncSchedules still
        // runs after the task.
        if (activity.scheduleTypes != null)
        {
            // Delete then insert replaces the cache wholesale; the final update sets the "True"
            // default flag that the refresh tasks later query by.
            activity.scheduleTypeDao.deleteScheduleTypes(AppConfig.userGuid, activity.dataType);
            activity.scheduleTypeDao.insertScheduleTypes(AppConfig.userGuid, activity.dataType, activity.scheduleTypes);
            activity.scheduleTypeDao.updateScheduleTypeDefaults(AppConfig.userGuid, activity.dataType, activity.scheduleTypes, "True");
            activity.dataLoaded = true;
        }
        return super.runInBackground(params);
    }

    protected void showMonthDataResult(Void result)
    {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.syncSchedules(activity.friendGuid, activity.currentDate);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showMonthDataResult(result);
    }
}
