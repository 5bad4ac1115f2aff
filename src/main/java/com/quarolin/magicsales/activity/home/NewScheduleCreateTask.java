/*
 * Creates a schedule in the background from the values held on the NewScheduleActivity form.
 * runInBackground passes those values, plus an empty final string, to TaskScheduleQuery.query and
 * keeps the returned list. Back on the main thread, showCreateResult treats a non-empty list as
 * success: it sets the global refresh flag, shows a success toast and closes the screen. A null or
 * empty list shows a failure toast and leaves the form open.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.TaskScheduleQuery;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;

       class NewScheduleCreateTask extends BackgroundTask<Void, Void, Void>{
            /**
             * Written on the background thread and read in showCreateResult. It stays null until
             * runInBackground has run.
             */
            private ArrayList<TaskSchedule> taskSchedules;
            final NewScheduleActivity activity;

            NewScheduleCreateTask(NewScheduleActivity activity, Context context) {
                super(context);
                this.activity = activity;
            }

            @Override
            protected Void runInBackground(Void... arg0) {
                TaskScheduleQuery engine = new TaskScheduleQuery();
                // The last argument is an empty string here, where NewTaskCreateTask passes its
                // priority index. The type guid and display colour come from the values
                // NewScheduleTypeLoadTask sets on the activity.
                taskSchedules = engine.query(activity.ownerGuid, activity.createStatus, activity.scheduleName, activity.remarkValue, activity.startTimeValue, activity.endTimeValue, activity.allDayValue,
                        activity.remindFlag, activity.repeatTypeId, activity.finishDate, activity.remindTime,
                        activity.scheduleTypeGuid, activity.displayColor, activity.participantGuids, activity.secretValue,
                        activity.sourceTypeId, activity.sourceObjectGuid, activity.sourceObjectContent, activity.saveStatus,
                        "");

                return super.runInBackground(arg0);
            }

            protected void showCreateResult(Void result) {
                super.onPostExecute(result);
                // Success needs at least one returned schedule; null and empty both count as
                // failure.
                if (taskSchedules!=null&&taskSchedules.size()>0) {
                    // needRefresh is a global flag set before finish, so screens that read it can
                    // reload.
                    AppConstants.needRefresh=true;
                    ToastUtil.showSingleToast(activity.activityContext, "日程创建成功");
                    activity.finish();
                } else {
                    ToastUtil.showSingleToast(activity.activityContext, "创建失败");
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                showCreateResult(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }
