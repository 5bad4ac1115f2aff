package com.quarolin.magicsales.adpter.list;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {

	final TaskScheduleAdapter2 adapter;

	CloseMenuClickListener(TaskScheduleAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.finishDialog.dismiss();
	}
}
