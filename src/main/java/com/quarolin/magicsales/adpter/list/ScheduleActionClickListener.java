package com.quarolin.magicsales.adpter.list;

import android.view.View;

import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.util.Logger;

class ScheduleActionClickListener implements View.OnClickListener {
	private int position;
	final TaskScheduleAdapter2 adapter;

	public ScheduleActionClickListener(TaskScheduleAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		TaskSchedule item = adapter.tasks.get(position -1);
		String type = item.getTaskType();
		Logger.info("TaskScheduleAdapter", "点击的位置: "+(position -1)+"   数据: "+item);
		if (type.equals("1")) {// 任务
			String idType = item.getIdType(); // (1负责人，2参与人)
			Logger.info("TaskScheduleAdapter", (position -1)+"任务...参与or负责:　"+item.toString());
			if (idType.equals("1")) { // 负责人
				adapter.showDelayDialog(position );
			} else if (idType.equals("2")) {
				adapter.exitSchedule(position);
			}
		} else if (type.equals("2")) {// 日程
			adapter.showDelayDialog(position );
		}
	}
}
