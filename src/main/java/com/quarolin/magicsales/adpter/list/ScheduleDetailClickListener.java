package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.activity.home.ScheduleDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;

class ScheduleDetailClickListener implements View.OnClickListener {
	private int position;
	final TaskScheduleAdapter2 adapter;

	public ScheduleDetailClickListener(TaskScheduleAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String taskType = adapter.tasks.get(position -1).getTaskType();
		if (taskType.equals("1")) {
			Intent intent = new Intent(adapter.context, TaskDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString(
					"TaskGuid",
					adapter.tasks.get(
							position -1).getTaskGuid());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context,
					ScheduleDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("TaskGuid",
					adapter.tasks.get(position -1).getTaskGuid());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}
}
