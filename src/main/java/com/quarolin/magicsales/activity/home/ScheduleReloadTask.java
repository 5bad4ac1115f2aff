/*
 * Reloads task schedules for a single date in the background. On the UI thread it replaces the
 * local cache, refreshes the current month adapter and rebuilds the day list for that date. It
 * then switches between the list and the empty view, and the loading bar shows while the request
 * runs.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ClueListApi;
import com.quarolin.magicsales.util.BackgroundTask;

class ScheduleReloadTask extends BackgroundTask<Void, Void, Void>
{
  final MyScheduleActiviity activity;
  final String date;

  ScheduleReloadTask( MyScheduleActiviity activity, Context context, String date )
  {
    super( context );
    this.activity = activity;
    this.date = date;
  }

  @Override
  protected Void runInBackground( Void... params )
  {
    ClueListApi taskRequest = new ClueListApi();
    // Called with the activity's userName and the date; the result is stored in activity.taskList
    // for showSchedules.
    activity.taskList = taskRequest.getTaskSchedulesByMonth( activity.userName , date );
      return super.runInBackground(params);
  }

  protected void showSchedules( Void result )
  {
    super.onPostExecute( result );
    activity.loadingBar.setVisibility( View.INVISIBLE );
    // Deleting before inserting replaces the cached rows for this user and screen with the new
    // list.
    activity.taskDao.deleteTaskSchedules(AppConfig.userGuid, activity.className);
    activity.taskDao.insertTaskSchedules(AppConfig.userGuid, activity.className, activity.taskList);
    activity.currentMonthAdapter.setSchedules(activity.taskList);
    activity.typeList = activity.typeDao.queryScheduleTypesByDefault(AppConfig.userGuid, activity.className, "True");
    // The day list is read back from the cache for this date, filtered by the default schedule
    // types and by the activity's two show flags.
    activity.scheduleList = activity.taskDao.queryTaskSchedules(AppConfig.userGuid, activity.className, date, activity.typeList, activity.isShowTask, activity.isShowFinishTask);
    activity.scheduleAdapter.setSchedules(activity.scheduleList);
    if( activity.scheduleList.size() > 0 )
    {
      activity.scheduleListView.setVisibility( View.VISIBLE );
      activity.emptyLayout.setVisibility( View.GONE );
      return;
    } else
    {
      activity.scheduleListView.setVisibility( View.GONE );
      activity.emptyLayout.setVisibility( View.VISIBLE );
      return;
    }
  }

  @Override
  protected Void doInBackground( Void... params )
  {
    return runInBackground( params );
  }

  @Override
  protected void onPostExecute( Void result )
  {
    showSchedules( result );
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    activity.loadingBar.setVisibility( View.VISIBLE );
  }
}
