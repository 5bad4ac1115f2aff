/*
 * Dismisses quitDialog first and then calls activity.reloadSchedule; DismissEditDialogListener is
 * the cancelling button of the same dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 退出日程确认框的“确定”：关闭对话框并退出日程。
 */
class ReloadClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    ReloadClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitDialog.dismiss();
        activity.reloadSchedule();
    }
}
