/*
 * Opens TaskDetailActivity for the clicked schedule, passing its task GUID in a Bundle under
 * "TaskGuid".
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.bean.home.TaskSchedule;

class TaskItemClickListener implements View.OnClickListener {
    final TaskScheduleAdapter adapter;
    final TaskSchedule schedule;

    TaskItemClickListener(TaskScheduleAdapter adapter, TaskSchedule schedule) {
        this.adapter = adapter;
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TaskDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail activity has to read the value with the same key; no new-task flag is set, so
        // adapter.context must be an Activity.
        bundle.putSerializable("TaskGuid", schedule.getTaskGuid());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);

    }
}
