/*
 * Starts TaskDetailActivity for one task, passing the task guid in the extras under "TaskGuid".
 * TaskExpandableAdapter creates a new listener on every child bind, holding that row's task, and
 * this listener uses the adapter's context.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.bean.home.TaskSchedule;

class TaskClickListener implements View.OnClickListener {
	final TaskExpandableAdapter owner;

	private final TaskSchedule task;

	TaskClickListener(TaskExpandableAdapter owner, TaskSchedule task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(owner.context,
				TaskDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("TaskGuid", task.getTaskGuid());
		intent.putExtras(bundle);
		owner.context.startActivity(intent);
	}
}
