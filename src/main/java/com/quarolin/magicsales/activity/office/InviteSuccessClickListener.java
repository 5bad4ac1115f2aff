/*
 * Scrolls the approval detail view to its bottom when run. ContactItemClickListener posts it
 * through the activity's handler after a flagged load has filled the detail.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.ScrollView;

class InviteSuccessClickListener implements Runnable {

	final ContactItemClickListener task;

	InviteSuccessClickListener(ContactItemClickListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.detailScrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

}
