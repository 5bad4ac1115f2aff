/*
 * Background load of schedule types for the schedule screen. onPreExecute shows the loading bar.
 * doInBackground delegates to runInBackground, which fetches types through ScheduleTypeEngine and,
 * on success, replaces this user's stored types in typeDao and sets dataLoaded. onPostExecute
 * delegates to showLoadedSchedules, which hides the bar and asks the activity to sync tasks for
 * todayDate.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.ScheduleTypeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

       class MyScheduleLoadTask extends BackgroundTask<Void, Void, Void> {
            final MyScheduleActiviity activity;

            MyScheduleLoadTask(MyScheduleActiviity activity, Context context) {
                super(context);
                this.activity = activity;
            }

            @Override
            protected Void runInBackground(Void... arg0) {
                // 加载日程类型
                ScheduleTypeEngine typeEngine = new ScheduleTypeEngine();
                activity.scheduleTypeList = typeEngine.loadScheduleTypes();
                // A null result leaves the stored types and dataLoaded untouched, but the
                // post-execute step still runs.
                if (activity.scheduleTypeList != null) {
                    // Old rows for this user and class name are deleted before the new list is
                    // saved. The default types are then marked with "True".
                    activity.typeDao.deleteScheduleTypes(AppConstants.userGuid, activity.className);
                    activity.typeDao.saveScheduleTypes(AppConstants.userGuid, activity.className, activity.scheduleTypeList);
                    activity.typeDao.updateScheduleTypeDefaults(AppConstants.userGuid, activity.className, activity.scheduleTypeList, "True");//将默认状态的日程类型存入数据库保存
                    activity.dataLoaded = true;
                }
                return super.runInBackground(arg0);
            }

            protected void showLoadedSchedules(Void result) {
                super.onPostExecute(result);
                activity.loadingBar.setVisibility(View.INVISIBLE);
                // The sync runs on the main thread after the load, whether or not any types were
                // loaded.
                activity.syncTasksForDate(activity.userName, activity.todayDate);
            }

            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                showLoadedSchedules(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.loadingBar.setVisibility(View.VISIBLE);
            }
        }
