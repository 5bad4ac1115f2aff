/*
 * Dismisses deleteDialog only; RefreshClickListener handles the same dialog's confirm button.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 删除日程确认框的“取消”：只关闭对话框。
 */
class DismissPickerListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    DismissPickerListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
