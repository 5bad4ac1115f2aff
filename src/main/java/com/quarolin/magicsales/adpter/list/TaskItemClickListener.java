/*
 * Opens the detail screen for a tapped schedule row, choosing the screen by the row's task type.
 * The row's task guid is passed under "TaskGuid".
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.activity.home.ScheduleDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;

/**
 * 点击具体日程的监听器
 *
 */
class TaskItemClickListener implements View.OnClickListener {
	final TaskScheduleAdapter adapter;
	private int position;

	public TaskItemClickListener(TaskScheduleAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Any type other than "1", such as the schedule type "2", falls to ScheduleDetailActivity;
		// both branches build the same bundle.
		if (adapter.schedules.get(position).getTaskType().equals("1")) {//判断是任务还是日程，1是任务，跳转到TaskDetailActivity
			Intent intent = new Intent(adapter.context, TaskDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("TaskGuid", adapter.schedules.get(position).getTaskGuid());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		} else {//跳转到ScheduleDetailActivity
			Intent intent = new Intent(adapter.context, ScheduleDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("TaskGuid", adapter.schedules.get(position).getTaskGuid());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}
}
