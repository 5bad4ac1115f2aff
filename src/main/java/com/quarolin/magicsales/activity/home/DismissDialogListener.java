/*
 * Dismisses remarkDialog on ScheduleDetailActivity; RemoveViewDismissListener is the same dialog's
 * removing button.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 删除备注菜单的“取消”：只关闭菜单。
 */
class DismissDialogListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    DismissDialogListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remarkDialog.dismiss();
    }
}
