/*
 * Finishes the group member screen on click, which removes it from the back stack.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(GroupMemberActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
