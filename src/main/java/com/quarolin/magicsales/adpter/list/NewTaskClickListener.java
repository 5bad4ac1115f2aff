package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.home.NewTaskActivity;

class NewTaskClickListener implements View.OnClickListener {

	final TaskScheduleAdapter2 adapter;

	NewTaskClickListener(TaskScheduleAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.finishDialog.dismiss();
		Intent intent = new Intent(adapter.context, NewTaskActivity.class);
		adapter.context.startActivity(intent);
	}
}
