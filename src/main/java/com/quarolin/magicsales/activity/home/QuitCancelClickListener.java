/*
 * Dismisses quitDialog on TaskDetailActivity only; QuitOkClickListener is the same dialog's
 * confirm button.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 退出任务确认框的“取消”：只关闭对话框。
 */
class QuitCancelClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    QuitCancelClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitDialog.dismiss();
    }
}
