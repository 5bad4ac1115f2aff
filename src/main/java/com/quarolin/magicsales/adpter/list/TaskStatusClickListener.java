/*
 * Acts on a tap of a row's status control in TaskScheduleAdapter2. The action depends on the row's
 * task type, status, id type and acceptance value.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;

import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.util.Logger;

/**
 * 点击接受的监听器
 *
 */
class TaskStatusClickListener implements View.OnClickListener {
	final TaskScheduleAdapter2 adapter;
	private int position;

	public TaskStatusClickListener(TaskScheduleAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is read at position − 1, as if the adapter's positions run one ahead of its
		// tasks list. The adapter calls below still receive the unshifted position.
		TaskSchedule taskSchedule = adapter.tasks.get(position - 1);
		String taskType = taskSchedule.getTaskType();
		String taskStatusID = taskSchedule.getTaskStatusID();
		Logger.info("TaskScheduleAdapter", "点击的位置是: " + (position - 1) + "     数据: " + taskSchedule.toString());
		if (taskType.equals("1")) {
			if (taskStatusID.equals("0")) {
				adapter.acceptSchedule(position);
			} else if (taskStatusID.equals("1")) {
				adapter.finishTask(position);
			} else if (taskStatusID.equals("2")) {
			} else if (taskStatusID.equals("3")) {
			} else if (taskStatusID.equals("9")) {

			}
		} else {
			// Non-task rows with id type "1", or id type "2" with acceptance "1", call
			// showArrangeDialog. Acceptance "2" calls showRefuseScheduleDialog with the position.
			String idType = taskSchedule.getIdType();
			if (idType.equals("1")) {
				adapter.showArrangeDialog();
			} else if (idType.equals("2")) {
				String partakeUsersIsAccpet = taskSchedule.getPartakeUsersIsAccpet();
				if ("1".equals(partakeUsersIsAccpet)) {
					adapter.showArrangeDialog();
				} else if ("2".equals(partakeUsersIsAccpet)) {
					adapter.showRefuseScheduleDialog(position);
				}
			}
		}
	}
}
