/*
 * Dismisses deleteDialog and then calls activity.syncSchedule, so the dialog is already closed
 * when that call runs.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 删除日程确认框的“确定”：关闭对话框并删除日程。
 */
class RefreshClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    RefreshClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.syncSchedule();
    }
}
