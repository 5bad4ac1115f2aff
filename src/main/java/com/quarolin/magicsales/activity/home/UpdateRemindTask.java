/*
 * Saves a timed reminder for the current task. onPreExecute turns the option shown in remindText
 * into a flag and a full date-time, computed as the task's end time minus the chosen lead time.
 * The background step sends both, and onPostExecute sets AppConfig.needRefresh. remindOffset maps
 * each option label to its lead time in milliseconds.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.DateUtil;

/**
 * 保存任务的定时提醒（TastBLL.UpdateTaskTimedReminder）。提醒项取自 remindText，
 * 提醒时间为结束时间减去所选的提前量；“不提醒”发送标志 "0" 和当前时间。
 */
class UpdateRemindTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;
    /**
     * "1" when a reminder is set and "0" when none is.
     */
    private String remindFlag;
    private String remindTime;

    UpdateRemindTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * 提醒项对应的提前量（毫秒），“不提醒”或不认识的项为 -1。选项见 ReminderEngine。
     */
    static long remindOffset(String option) {
        // Matching is on the exact label text, so any other wording falls through to -1.
        if ("准时".equals(option)) {
            return 0;
        } else if ("提前10分钟".equals(option)) {
            return 10 * 60 * 1000L;
        } else if ("提前30分钟".equals(option)) {
            return 30 * 60 * 1000L;
        } else if ("提前1小时".equals(option)) {
            return 60 * 60 * 1000L;
        } else if ("提前2小时".equals(option)) {
            return 2 * 60 * 60 * 1000L;
        } else if ("提前6小时".equals(option)) {
            return 6 * 60 * 60 * 1000L;
        } else if ("提前1天".equals(option)) {
            return 24 * 60 * 60 * 1000L;
        }
        return -1;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 本次在界面上改过结束时间时以新时间为准
        String endTime = !TextUtils.isEmpty(activity.pendingText) ? activity.pendingText
                : activity.task.getEndDateTime().replace("/", "-");
        // Reading remindText and pendingText happens on the UI thread here; the stored end time
        // has its slashes replaced with dashes before it is parsed.
        long offset = remindOffset(activity.remindText.getText().toString());
        if (offset < 0) {
            remindFlag = "0";
            // With no reminder, the current time fills the time field and the flag is "0".
            remindTime = DateUtil.formatFullDateTime(System.currentTimeMillis());
        } else {
            remindFlag = "1";
            // For 提前1小时 the offset is 60*60*1000 = 3,600,000 ms, so the reminder lands one hour
            // before the parsed end time; for 准时 it equals the end time.
            remindTime = DateUtil.formatFullDateTime(DateUtil.parseDateTimeMillis(endTime) - offset);
        }
    }

    @Override
    protected Void runInBackground(Void... params) {
        activity.taskDao.updateTaskTimedReminder(activity.task.getTaskGuid(), remindFlag, remindTime);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        AppConfig.needRefresh = true;
    }
}
