package com.quarolin.magicsales.adpter.list;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final TaskScheduleAdapter2 adapter;

	CancelClickListener(TaskScheduleAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.delayDialog.dismiss();
	}
}
