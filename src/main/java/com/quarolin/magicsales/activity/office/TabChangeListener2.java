/*
 * Shows the three-tab screen's add-post button only on the tab with id "动态". On every other tab it
 * is set to GONE, so it also frees its layout space.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.TabHost;

class TabChangeListener2 implements TabHost.OnTabChangeListener {
	TabChangeListener2(GroupMemberMainThreeTabActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberMainThreeTabActivity activity;

	@Override
	public void onTabChanged(String tabId) {
		if ("动态".equals(tabId)) {
			activity.addWorkCircleButton.setVisibility(View.VISIBLE);
		} else {
			activity.addWorkCircleButton.setVisibility(View.GONE);
		}
	}
}
