/*
 * Sends the refusal with the schedule GUID, the signed-in user's GUID and the reason captured when
 * the task was created. The reply is kept in a field because the result type is Void. The refuse
 * dialog is dismissed before the reply is checked, so a failed request leaves the user on the
 * detail screen with a toast and no dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ScheduleAcceptRefuseEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 带理由拒绝当前日程（TastBLL.RefuseSchedule）。拒绝框总会关闭；成功（回复 "1"）后通知列表刷新并关闭界面。
 */
class RefuseScheduleTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    final String reason;
    private String result;

    RefuseScheduleTask(ScheduleDetailActivity activity, Context context, String reason) {
        super(context);
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    protected Void runInBackground(Void... params) {
        result = new ScheduleAcceptRefuseEngine().scheduleRefuse(activity.taskGuid, AppConfig.userGuid, reason);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.refuseDialog.dismiss();
        if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
            AppConfig.needRefresh = true;
            activity.finish();
        } else {
            ToastUtil.showSingleToast(activity, "操作失败");
        }
    }
}
