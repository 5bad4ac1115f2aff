/*
 * Deletes the task behind TaskDetailActivity in the background. The GUID comes from activity.task,
 * and loadingBar is shown for the length of the request. The reply string is stored in a field.
 * Only "1" sets needRefresh and finishes the screen. A null, empty or other reply shows a toast
 * through activityContext and leaves the screen open.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.TaskRemoveRequest;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 删除当前任务（TastBLL.DeleteTask）；成功（回复 "1"）后通知列表刷新并关闭界面。
 */
class DeleteTaskTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;
    private String result;

    DeleteTaskTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... params) {
        // activity.task must be loaded before the task starts, because getTaskGuid is called on it
        // here.
        result = new TaskRemoveRequest().deleteTask(activity.task.getTaskGuid());
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
            AppConfig.needRefresh = true;
            activity.finish();
        } else {
            ToastUtil.showSingleToast(activity.activityContext, "操作失败");
        }
    }
}
