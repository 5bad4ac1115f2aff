/*
 * Creates a task in the background from NewTaskActivity's fields, using the same
 * TaskScheduleQuery.query call as the schedule create task, with the priority index as the last
 * argument. A non-empty result sets the global refresh flag, shows a success toast, hides the
 * keyboard for the task-name field and finishes the activity. A null or empty result shows a
 * failure toast and keeps the form open.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.TaskScheduleQuery;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;

class NewTaskCreateTask extends BackgroundTask<Void, Void, Void>{

        /**
         * Filled on the background thread and read in showCreateTaskResult; it is null until the
         * query has run.
         */
        private ArrayList<TaskSchedule> taskSchedules;
        final NewTaskActivity activity;

        NewTaskCreateTask(NewTaskActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        protected Void runInBackground(Void... arg0) {

            TaskScheduleQuery engine = new TaskScheduleQuery();
            // selectedIndex is sent as text, so priority 0 or 1 becomes "0" or "1".
            taskSchedules = engine.query(activity.chiefUserGuid, activity.status, activity.taskName, activity.taskDescribe, activity.createTime, activity.endTime, activity.isChiefSelf,
                    activity.remindFlag, activity.emptyGuid, activity.shiftedDate, activity.remindTime,
                    activity.type, activity.remark, activity.participantGuids, activity.draftFlag,
                    activity.sourceTypeId, activity.sourceObjectGuid, activity.sourceObjectContent, activity.enabledFlag,
                    String.valueOf(activity.selectedIndex));

            return super.runInBackground(arg0);
        }

        protected void showCreateTaskResult(Void result) {
            super.onPostExecute(result);
            // At least one returned item counts as success.
            if (taskSchedules!=null&&taskSchedules.size()>0) {
                AppConstants.needRefresh=true;
                ToastUtil.showSingleToast(activity.activityContext, "任务创建成功");
                // The keyboard is closed for taskNameEdit before the activity finishes.
                activity.closeKeyBoard(activity.taskNameEdit);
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
            showCreateTaskResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
