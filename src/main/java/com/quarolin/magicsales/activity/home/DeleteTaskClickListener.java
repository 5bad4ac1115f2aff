/*
 * Dismisses the refusal notice before calling showDeleteDialog, so only one dialog is on screen.
 * The delete itself waits for that dialog's confirmation.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 任务被拒绝的通知框里的“删除任务”：关闭通知框，转到删除任务的确认框。
 */
class DeleteTaskClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    DeleteTaskClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refuseNotifyDialog.dismiss();
        activity.showDeleteDialog();
    }
}
