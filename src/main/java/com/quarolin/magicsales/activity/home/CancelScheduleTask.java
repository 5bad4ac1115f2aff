/*
 * Asks the server, in the background, to remove the signed-in user from the schedule identified by
 * activity.taskGuid. The progress bar is shown in onPreExecute and hidden in onPostExecute. The
 * reply string is kept in a field because the task's result type is Void. Only the exact reply "1"
 * counts as success. A null, empty or other reply shows a failure toast and leaves the screen
 * open.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.RemoveScheduleRequest;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 当前用户退出日程（TastBLL.ExitTaskPartakeUser）；成功（回复 "1"）后通知列表刷新并关闭界面。
 */
class CancelScheduleTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    private String result;

    CancelScheduleTask(ScheduleDetailActivity activity, Context context) {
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
        result = new RemoveScheduleRequest().quitSchedule(activity.taskGuid, AppConfig.userGuid);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
            AppConfig.needRefresh = true;
            activity.finish();
        } else {
            ToastUtil.showSingleToast(activity, "操作失败");
        }
    }
}
