/*
 * Reads adapter.refuseDialog at click time, so it dismisses whichever refuse dialog
 * showRefuseNotifyDialog created last.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;

class DismissRefuseClickListener implements View.OnClickListener {
	final TaskScheduleAdapter2 adapter;

	DismissRefuseClickListener(TaskScheduleAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 关闭填写拒绝理由的对话框
		adapter.refuseDialog.dismiss();
	}
}
