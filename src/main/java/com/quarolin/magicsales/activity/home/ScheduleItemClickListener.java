/*
 * Opens ScheduleDetailActivity for the tapped pending schedule and passes its taskGuid under the
 * "TaskGuid" extra key.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScheduleItemClickListener implements View.OnClickListener {
    final ScheduleNoConfirmActivity activity;
    private int position;

    public ScheduleItemClickListener(ScheduleNoConfirmActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ScheduleDetailActivity.class);
        // 传入taskGuid
        Bundle bundle = new Bundle();
        // The schedule is read from taskList when the row is clicked, using the position captured
        // when the row was bound.
        bundle.putString("TaskGuid", activity.taskList.get(position)
                .getTaskGuid());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
