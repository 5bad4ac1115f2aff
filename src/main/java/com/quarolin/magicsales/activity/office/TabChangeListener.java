/*
 * Shows the add-post button only while the tab with id "动态" is selected. On every other tab the
 * button is hidden with GONE, so it takes no layout space.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	TabChangeListener(GroupMemberMainFourTabActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberMainFourTabActivity activity;

	@Override
	public void onTabChanged(String tabId) {
		if ("动态".equals(tabId)) {
			activity.addWorkCircleButton.setVisibility(View.VISIBLE);
		} else {
			activity.addWorkCircleButton.setVisibility(View.GONE);
		}
	}
}
