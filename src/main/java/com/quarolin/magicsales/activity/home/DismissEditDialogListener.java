/*
 * Dismisses quitDialog only; ReloadClickListener is the confirming button of the same dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 退出日程确认框的“取消”：只关闭对话框。
 */
class DismissEditDialogListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    DismissEditDialogListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitDialog.dismiss();
    }
}
