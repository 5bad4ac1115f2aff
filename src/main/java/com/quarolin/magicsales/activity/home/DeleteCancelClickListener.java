/*
 * Dismisses deleteDialog on TaskDetailActivity and leaves the task alone; DeleteOkClickListener is
 * the confirming button of the same dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 删除任务确认框的“取消”：只关闭对话框。
 */
class DeleteCancelClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    DeleteCancelClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
