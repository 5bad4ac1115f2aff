/*
 * Works out the reminder flag and time in onPreExecute, on the main thread, where the remindText
 * view can be read. It then sends them in the background through scheduleModel and sets
 * needRefresh once done. The offset comes from UpdateRemindTask.remindOffset, and a negative value
 * means no reminder.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.DateUtil;

/**
 * 保存日程的定时提醒（TastBLL.UpdateTaskTimedReminder）。提醒项取自 remindText，
 * 提醒时间为开始时间减去所选的提前量；“不提醒”发送标志 "0" 和当前时间。
 */
class RemindScheduleTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    private String remindFlag;
    private String remindTime;

    RemindScheduleTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        long offset = UpdateRemindTask.remindOffset(activity.remindText.getText().toString());
        if (offset < 0) {
            remindFlag = "0";
            remindTime = DateUtil.formatFullDateTime(System.currentTimeMillis());
        } else {
            remindFlag = "1";
            // Slashes in the begin time become dashes before parsing. The offset is in
            // milliseconds, so an offset of 3600000 sends a time one hour before the start.
            remindTime = DateUtil.formatFullDateTime(
                    DateUtil.parseDateTimeMillis(activity.schedule.getBeginDateTime().replace("/", "-")) - offset);
        }
    }

    @Override
    protected Void runInBackground(Void... params) {
        activity.scheduleModel.updateTaskTimedReminder(activity.taskGuid, remindFlag, remindTime);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        AppConfig.needRefresh = true;
    }
}
