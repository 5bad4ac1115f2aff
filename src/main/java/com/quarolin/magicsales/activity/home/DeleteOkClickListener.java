/*
 * Closes the confirmation first, then starts DeleteTaskTask with the activity's stored context.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 删除任务确认框的“确定”：关闭对话框并删除任务。
 */
class DeleteOkClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    DeleteOkClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        new DeleteTaskTask(activity, activity.activityContext).start();
    }
}
