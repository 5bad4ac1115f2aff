package com.quarolin.magicsales.adpter.list;

import android.view.View;

class RemoveTaskClickListener implements View.OnClickListener {

	final TaskScheduleAdapter2 adapter;
	final int position;

	RemoveTaskClickListener(TaskScheduleAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new RemoveTaskTask(this, adapter.context).start();
	}
}
