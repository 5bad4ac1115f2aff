/*
 * Dismisses optionsDialog and nothing else. It shares that field with ClosePopupClickListener, so
 * it closes whichever dialog the field currently holds.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 隐私选择框的“取消”：只关闭选择框，可见范围不变。
 */
class ClosePrivacyPopupListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    ClosePrivacyPopupListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }
}
