/*
 * Does not dismiss the dialog itself. It only starts TaskStatusUpdateTask with
 * activity.activityContext and leaves the closing to that task.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 退出任务确认框的“确定”：退出任务（TaskStatusUpdateTask 会关闭对话框，成功后关闭界面）。
 */
class QuitOkClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    QuitOkClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new TaskStatusUpdateTask(activity, activity.activityContext).start();
    }
}
