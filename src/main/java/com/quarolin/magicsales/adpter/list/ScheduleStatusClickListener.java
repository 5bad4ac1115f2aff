package com.quarolin.magicsales.adpter.list;

import android.view.View;

import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.util.Logger;

class ScheduleStatusClickListener implements View.OnClickListener {
	private int position;
	final TaskScheduleAdapter2 adapter;

	public ScheduleStatusClickListener(TaskScheduleAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		TaskSchedule item = adapter.tasks.get(position -1);
		String type = item.getTaskType();
		Logger.info("TaskScheduleAdapter", "点击的位置是: "+(position -1)+"     数据: "+item.toString());
		if (type.equals("1")) {
			// 任务
			String taskStatusID = item.getTaskStatusID();
			if (taskStatusID.equals("0")) { // 未开始状态
				adapter.showRefuseNotifyDialog(position);
			} else {
				adapter.showDeleteDialog(position );
			}
		} else {
			// 日程
			String idType = item.getIdType(); //负责人or参与人
			if (idType.equals("1")) { // 日程对于负责人应显示“删除”
				adapter.showDeleteDialog(position );
			} else if (idType.equals("2")) {
				String isAccept = item.getPartakeUsersIsAccpet();
				if("1".equals(isAccept)) {
					//已接受，点击，弹出退出对话框
					adapter.exitSchedule(position);
				} else if("2".equals(isAccept)) {
					//已拒绝，点击，提醒,“删除”日程
					adapter.showRefuseScheduleDialog(position);
				}
			}
		}
	}
}
