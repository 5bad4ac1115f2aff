/*
 * Handles a tap on the add tile of the member grid. Once the member count reaches 20 it shows a
 * toast and opens nothing; below that it hands off to the adapter's participant editor.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

import com.quarolin.magicsales.util.ToastUtil;

class AddButtonClickListener implements OnClickListener {
	final GroupMemberAdapter adapter;
	
	/**
	 * Holds the member count at bind time, since GroupMemberAdapter passes members.size() here
	 * rather than a grid index.
	 */
	final int position;
		
	AddButtonClickListener(GroupMemberAdapter adapter, int position) {
		super();
			
		this.adapter = adapter;
			
		this.position = position;
	}
		
	@Override
	public void onClick(View arg0) {
		if (position >= 20)
			ToastUtil.showSingleToast(adapter.activity, "群人数已经达到20，不能再添加人数！");
		else 
			adapter.openParticipantEditor();
	}
}
