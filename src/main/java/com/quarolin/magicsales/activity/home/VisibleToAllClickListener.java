/*
 * Option handler that sets the visibility label to 所有人可见, closes the dialog, and saves the choice.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 隐私选择“所有人可见”：更新显示、关闭选择框并保存。
 */
class VisibleToAllClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    VisibleToAllClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label is set before saveSecret, so any later read of secretText sees the new choice.
        activity.secretText.setText("所有人可见");
        activity.optionsDialog.dismiss();
        activity.saveSecret();
    }
}
