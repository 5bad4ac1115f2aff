/*
 * Loads task schedules for a date range in the background. On the UI thread it then replaces the
 * locally cached schedules, refreshes both calendar adapters, rebuilds the day list for startDate
 * and switches between the list and the empty view. The loading bar is shown in onPreExecute and
 * hidden when the result arrives.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ClueListApi;
import com.quarolin.magicsales.util.BackgroundTask;

class ScheduleLoadTask extends BackgroundTask<Void, Void, Void> {
    final MyScheduleActiviity activity;
    final String endDate;
    final String startDate;

    ScheduleLoadTask(MyScheduleActiviity activity, Context context, String startDate, String endDate) {
        super(context);
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected Void runInBackground(Void... params) {
        ClueListApi taskRequest = new ClueListApi();
        // The result is stored in activity.taskList, which showSchedules reads back on the UI
        // thread.
        activity.taskList = taskRequest.getTaskSchedulesByMonth(endDate, startDate);
        return super.runInBackground(params);
    }

    protected void showSchedules(Void result) {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        // If the result is null, the cache and the views stay as they were; only the loading bar
        // is hidden.
        if (activity.taskList != null) {
            // The cache for this user and screen is deleted before inserting, so the new list
            // replaces the old rows instead of adding to them.
            activity.taskDao.deleteTaskSchedules(AppConfig.userGuid, activity.className);
            activity.taskDao.insertTaskSchedules(AppConfig.userGuid, activity.className, activity.taskList);
            activity.currentMonthAdapter.setSchedules(activity.taskList);
            activity.nextMonthAdapter.setSchedules(activity.taskList);
            // The day list is read back from the cache for startDate, filtered by the default
            // schedule types and by the activity's show-task and show-finished flags.
            activity.typeList = activity.typeDao.queryScheduleTypesByDefault(AppConfig.userGuid, activity.className, "True");
            activity.scheduleList = activity.taskDao.queryTaskSchedules(AppConfig.userGuid, activity.className, startDate, activity.typeList, activity.isShowTask, activity.isShowFinishTask);
            activity.scheduleAdapter.setSchedules(activity.scheduleList);
            if (activity.scheduleList.size() > 0) {
                activity.scheduleListView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                return;
            } else {
                activity.scheduleListView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            return;
        }
    }

    @Override
    protected Void doInBackground(Void... objects) {
        return runInBackground(objects);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showSchedules(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

}
