/*
 * Only dismisses the activity's optionsDialog. No data is touched, so reopening the menu finds
 * everything as it was.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 评论菜单的“取消”：只关闭菜单，评论保留。
 */
class ClosePopupClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    ClosePopupClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }
}
