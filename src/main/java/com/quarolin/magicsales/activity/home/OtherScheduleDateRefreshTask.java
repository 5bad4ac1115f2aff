/*
 * Background task that downloads schedules through ClueListApi.getTaskSchedulesByMonth with the
 * given date and keyword, then on the UI thread rewrites the local cache and refreshes the views.
 * The cache for the user and dataType is emptied and refilled, and both the current and next
 * adapters receive the raw schedules. The list is then queried again from the database, using the
 * default schedule types and the two show flags. The list view or the empty view is shown
 * depending on the query result.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ClueListApi;
import com.quarolin.magicsales.util.BackgroundTask;

class OtherScheduleDateRefreshTask extends BackgroundTask<Void, Void, Void>
{
    final OtherScheduleActiviity activity;
    final String keyword;
    final String date;

    OtherScheduleDateRefreshTask(OtherScheduleActiviity activity, Context context, String keyword, String date)
    {
        super(context);
        this.activity = activity;
        this.keyword = keyword;
        this.date = date;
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
        ClueListApi api = new ClueListApi();
        // Only the network call and the field assignment run off the UI thread; all database and
        // view work waits for onPostExecute.
        activity.schedules = api.getTaskSchedulesByMonth(date, keyword);
        return super.runInBackground(params);
    }

    protected void showScheduleResult(Void result)
    {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);

        // Replaces rather than merges: every row for this user and dataType is removed before the
        // new schedules are inserted.
        activity.taskScheduleDao.deleteTaskSchedules(AppConfig.userGuid, activity.dataType);
        activity.taskScheduleDao.insertTaskSchedules(AppConfig.userGuid, activity.dataType, activity.schedules);
        activity.currentAdapter.setSchedules(activity.schedules);
        activity.nextAdapter.setSchedules(activity.schedules);

        // Only schedule types flagged "True" as default feed the list filter.
        activity.scheduleTypeList = activity.scheduleTypeDao.queryScheduleTypesByDefault(AppConfig.userGuid, activity.dataType, "True");
        activity.scheduleList = activity.taskScheduleDao.queryTaskSchedules(AppConfig.userGuid, activity.dataType, keyword, activity.scheduleTypeList, activity.showTask, activity.showFinishTask);
        activity.scheduleAdapter.setSchedules(activity.scheduleList);

        // Exactly one of the list and the empty view ends up visible; an empty query shows the
        // empty view.
        if (activity.scheduleList.size() > 0)
        {
            activity.scheduleListView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else
        {
            activity.scheduleListView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showScheduleResult(result);
    }
}
