/*
 * Switches the filter screen's right-hand list when a left tab is tapped: it records the tab in
 * screenTabIndex, marks it in the left adapter and loads the matching filter string or the friend
 * list. The TextView given to the constructor is shown only on the friend tab, and screenHintText
 * is shown there when userGuidsParam is null or empty.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class WorkReportFilterTabClickListener implements AdapterView.OnItemClickListener{
	
	private WorkReportActivity activity = null;
	/**
	 * Named view like the click parameter, so the code reaches it as this.view.
	 */
	private final TextView view;
	
	WorkReportFilterTabClickListener(WorkReportActivity activity, TextView view){
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.screenTabIndex = position;
		activity.screenLeftAdapter.setSelection(position, activity.buildScreenFilterCode());
		// reportMode 3 has two tabs, type and friends; other modes use five tabs in FILTER_KEYS
		// order, with friends at index 4. Positions outside these change only the selection.
		if(activity.reportMode == 3){
			if(position == 0){
				activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[0], activity.typeFilter);
				this.view.setVisibility(View.GONE);
				activity.screenHintText.setVisibility(View.GONE);
			}else if(position == 1){
				// The friend tab passes createFilter, whose characters are friend indexes.
				activity.screenRightAdapter.setFriends(activity.friendList, activity.createFilter);
				this.view.setVisibility(View.VISIBLE);
				if(activity.userGuidsParam == null || "".equals(activity.userGuidsParam)){
					activity.screenHintText.setVisibility(View.VISIBLE);
				}
			}
		}else{
			if(position == 0){
				activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[0], activity.typeFilter);
				this.view.setVisibility(View.GONE);
				activity.screenHintText.setVisibility(View.GONE);
			}else if(position == 1){
				activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[1], activity.dateFilter);
				this.view.setVisibility(View.GONE);
				activity.screenHintText.setVisibility(View.GONE);
			}else if(position == 2){
				activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[2], activity.statusFilter);
				this.view.setVisibility(View.GONE);
				activity.screenHintText.setVisibility(View.GONE);
			}else if(position == 3){
				activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[3], activity.toWhoFilter);
				this.view.setVisibility(View.GONE);
				activity.screenHintText.setVisibility(View.GONE);
			}else if(position == 4){
				activity.screenRightAdapter.setFriends(activity.friendList, activity.createFilter);
				this.view.setVisibility(View.VISIBLE);
				if(activity.userGuidsParam == null || "".equals(activity.userGuidsParam)){
					activity.screenHintText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
