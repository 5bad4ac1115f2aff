package com.quarolin.magicsales.adpter.list;

import android.view.View;
import android.view.WindowManager;

class ResetInputModeClickListener implements View.OnClickListener {

	final TaskScheduleAdapter2 adapter;

	ResetInputModeClickListener(TaskScheduleAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.refuseDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
		);
		adapter.refuseDialog
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
