/*
 * Option handler that sets the visibility label to 仅参与人和上级可见, closes the dialog, and saves the
 * choice.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 隐私选择“仅参与人和上级可见”：更新显示、关闭选择框并保存。
 */
class VisibleToParticipantsClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    VisibleToParticipantsClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This exact text is what UpdateVisibilityTask compares against to send "True", so both
        // strings must stay identical.
        activity.secretText.setText("仅参与人和上级可见");
        activity.optionsDialog.dismiss();
        activity.saveSecret();
    }
}
