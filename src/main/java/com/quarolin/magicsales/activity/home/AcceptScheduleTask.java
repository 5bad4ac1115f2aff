/*
 * Accepts the shown schedule for the current user in the background and updates the screen from
 * the reply. Only a reply of exactly "1" counts as success.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ScheduleAcceptRefuseEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 接受当前日程（TastBLL.AcceptSchedule）。成功（回复 "1"）后收起接受/拒绝栏、显示评论输入框，
 * 并重新加载日程以更新参与人。
 */
class AcceptScheduleTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    private String result;

    AcceptScheduleTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... params) {
        // The reply is kept in a field because runInBackground returns Void. onPostExecute reads
        // it on the UI thread.
        result = new ScheduleAcceptRefuseEngine().scheduleAccept(activity.taskGuid, AppConfig.userGuid);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A null or empty reply, or any text other than "1", shows the failure toast.
        if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
            // Marks the data as changed so screens returned to reload it.
            AppConfig.needRefresh = true;
            activity.acceptLayout.setVisibility(View.GONE);
            activity.chatInputLayout.setVisibility(View.VISIBLE);
            // Reloads the schedule after the layout change so the screen shows its accepted state.
            activity.loadSchedule();
        } else {
            ToastUtil.showSingleToast(activity, "操作失败");
        }
    }
}
