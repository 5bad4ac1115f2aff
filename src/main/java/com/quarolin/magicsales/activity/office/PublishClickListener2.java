/*
 * Opens the dynamic-post editor for the three-tab screen's group, passing the group's guid and
 * name as extras.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.home.PublishDynamicActivity;

class PublishClickListener2 implements View.OnClickListener {
	PublishClickListener2(GroupMemberMainThreeTabActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberMainThreeTabActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				PublishDynamicActivity.class);
		intent.putExtra("XhGroupGuid", activity.groupGuid);
		intent.putExtra("XhGroupName", activity.groupName);
		// Request code 1 identifies this editor's result when it returns to the screen's
		// onActivityResult.
		activity.startActivityForResult(intent, 1);
	}
}
