/*
 * Handles a tap on a member's delete mark by asking the group activity to run its group task for
 * this position with action "1", the value GroupMemberRemoveTask treats as removal.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

class MemberDeleteClickListener implements OnClickListener {
	final GroupMemberAdapter adapter;
	
	final int position;
	
	MemberDeleteClickListener(GroupMemberAdapter adapter, int position) {
		super();
		
		this.adapter = adapter;
		
		this.position = position;
	}
	
	@Override
	public void onClick(View arg0) {
    	adapter.activity.runGroupTask(position, "1");
	}
}
