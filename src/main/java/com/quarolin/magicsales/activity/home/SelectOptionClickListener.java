/*
 * Click handler for an options dialog entry that closes the activity's optionsDialog and then
 * calls ScheduleDetailActivity.loadParticipants with the list position fixed when the listener was
 * created.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 评论菜单的“删除”：关闭菜单并删除该位置的评论。
 */
class SelectOptionClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;
    final int position;

    SelectOptionClickListener(ScheduleDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before loadParticipants runs, so it is already closed whatever
        // that call does.
        activity.optionsDialog.dismiss();
        activity.loadParticipants(position);
    }
}
