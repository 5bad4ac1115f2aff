/*
 * Click handler for a pending schedule's accept control. Each click starts a new
 * ConfirmScheduleTask, which reads this listener's position to pick the row.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

// 日程接受的点击事件
class ConfirmScheduleClickListener implements View.OnClickListener {
    final ScheduleNoConfirmActivity activity;
    /**
     * 接待的位置
     */
    int position;

    public ConfirmScheduleClickListener(ScheduleNoConfirmActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ConfirmScheduleTask(this, activity).start();
    }
}
