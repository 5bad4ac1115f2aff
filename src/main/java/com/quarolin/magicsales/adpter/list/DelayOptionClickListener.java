package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.home.CustomDelayActivity;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;

class DelayOptionClickListener implements AdapterView.OnItemClickListener {

	final TaskScheduleAdapter2 adapter;
	String beginDate;
	String endDate;
	final ArrayList options;
	final int position;

	DelayOptionClickListener(TaskScheduleAdapter2 adapter, ArrayList options, int position) {
		this.adapter = adapter;
		this.options = options;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int optionPosition, long id) {
		String option = (String) options.get(optionPosition);
		if (option.equals("自定义")) {
			Intent intent = new Intent(adapter.context, CustomDelayActivity.class);
			intent.putExtra("TaskSchedule", adapter.tasks.get(position -1));
			adapter.context.startActivity(intent);
		} else {
			String taskType = adapter.tasks.get(position -1).getTaskType();
			if(!taskType.equals("1")) {
				beginDate = DateUtil.resolveRelativeTime(option, adapter.tasks.get(position -1).getBeginDateTime());
			}
			endDate = DateUtil.resolveRelativeTime(option, adapter.tasks.get(position -1).getEndDateTime());
			new DelayTaskTask(this, adapter.context, taskType).start();
		}
		adapter.delayDialog.dismiss();
	}
}
