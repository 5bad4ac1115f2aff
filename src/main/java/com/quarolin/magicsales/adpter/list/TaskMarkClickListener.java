/*
 * Toggles a task's completion mark when its icon is tapped, only for the task's creator or chief
 * and only for task type "1" with id type "1". Status "1" starts finishTask through the adapter
 * and status "9" starts startTask. Every other combination is ignored.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.home.TaskSchedule;

/**
 * 点击任务完成状态的监听器
 *
 */
class TaskMarkClickListener implements View.OnClickListener {
	final TaskScheduleAdapter adapter;
	private int position;

	public TaskMarkClickListener(TaskScheduleAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final TaskSchedule taskSchedule = adapter.schedules.get(position);
		// AppConfig.userGuid is the receiver of equals, so a null creator or chief guid just fails
		// the check.
		if (AppConfig.userGuid.equals(taskSchedule.getCreateUserGuid()) || AppConfig.userGuid.equals(taskSchedule.getChiefUserGuid())) {//只有任务创建者和负责人能点击任务标记
			String taskType = taskSchedule.getTaskType();
			if (taskType.equals("1")) {
				String idType = taskSchedule.getIdType();
				if (idType.equals("1")) {
					String taskStatusID = taskSchedule.getTaskStatusID();
					if (taskStatusID.equals("0")) {
					} else if (taskStatusID.equals("1")) {// 1进行中
						adapter.finishTask(position);//标注任务
					} else if (taskStatusID.equals("2")) {
					} else if (taskStatusID.equals("3")) {
					} else if (taskStatusID.equals("9")) {
						adapter.startTask(position);//反标注
					}
				} else if (idType.equals("2")) {
				}
			} else if (taskType.equals("2")) {
			}
		}
	}
}
