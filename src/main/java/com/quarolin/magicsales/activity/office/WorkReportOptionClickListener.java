/*
 * Applies a tap in the filter screen's right-hand option list to the filter string of the kind
 * shown there, refreshes both panels, then calls applyFilters and redraws the chip lists. Type,
 * status and toWho are multi-select digit strings, date is single-select and create toggles
 * friend-index characters. The chip rows and the given ScrollView are shown only while
 * filterLabels has entries.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.list2.CheckableTextHolder;

class WorkReportOptionClickListener implements AdapterView.OnItemClickListener{
	
	private WorkReportActivity activity = null;
	private ScrollView scrollView = null;
	
	WorkReportOptionClickListener(WorkReportActivity activity, ScrollView scrollView){
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String key = activity.screenRightAdapter.getFilterKind();
		if(WorkReportActivity.FILTER_KEYS[0].equals(key)){
			// Position 0 resets to "0"; any other strips the "0" and toggles its digit. From "0":
			// tap 2 gives "2", tap 3 gives "23", tap 2 again gives "3".
			if(position == 0){
				activity.typeFilter = "0";
			}else{
				activity.typeFilter = activity.typeFilter.replace("0", "");
				if((activity.typeFilter.indexOf(position + "")) != -1){
					activity.typeFilter = activity.typeFilter.replace(position + "", "");
				}else{
					activity.typeFilter += position;
				}
			}
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[0], activity.typeFilter);
			// The first setSelection argument is the left tab of this kind: 0 type, 1 date, 2
			// status, 3 toWho, 4 create.
			activity.screenLeftAdapter.setSelection(0, activity.buildScreenFilterCode());
		}else if(WorkReportActivity.FILTER_KEYS[1].equals(key)){
			// Date keeps exactly one index, e.g. tapping row 2 sets "2".
			activity.dateFilter = position + "";
			// The tapped row's tag must be a CheckableTextHolder; its icon is ticked before the
			// list is refreshed.
			CheckableTextHolder checkableTextHolder = (CheckableTextHolder) view.getTag();
			checkableTextHolder.checkedIcon.setImageResource(R.drawable.role_selected);
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[1], activity.dateFilter);
			activity.screenLeftAdapter.setSelection(1, activity.buildScreenFilterCode());
		}else if(WorkReportActivity.FILTER_KEYS[2].equals(key)){
			if(position == 0){
				activity.statusFilter = "0";
			}else{
				activity.statusFilter = activity.statusFilter.replace("0", "");
				if(activity.statusFilter.indexOf(position + "") != -1){
					activity.statusFilter = activity.statusFilter.replace(position + "", "");
				}else{
					activity.statusFilter += position;
				}
			}
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[2], activity.statusFilter);
			activity.screenLeftAdapter.setSelection(2, activity.buildScreenFilterCode());
		}else if(WorkReportActivity.FILTER_KEYS[3].equals(key)){
			if(position == 0){
				activity.toWhoFilter = "0";
			}else{
				activity.toWhoFilter = activity.toWhoFilter.replace("0", "");
				if(activity.toWhoFilter.indexOf(position + "") != -1){
					activity.toWhoFilter = activity.toWhoFilter.replace(position + "", "");
				}else{
					activity.toWhoFilter += position;
				}
			}
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[3], activity.toWhoFilter);
			activity.screenLeftAdapter.setSelection(3, activity.buildScreenFilterCode());
		}else if(WorkReportActivity.FILTER_KEYS[4].equals(key)){
			// No "0" reset here: position 1 toggles the character '1', and the string may become
			// empty.
			if((activity.createFilter.indexOf((char) ('0' + position))) != -1){
				activity.createFilter = activity.createFilter.replace((char) ('0' + position) + "", "");
			}else{
				activity.createFilter += (char) ('0' + position);
			}
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[4], activity.createFilter);
			activity.screenLeftAdapter.setSelection(4, activity.buildScreenFilterCode());
		}
		// The chip adapters are refreshed after applyFilters, so they show filterLabels as it
		// stands after that call.
		activity.applyFilters();
		
		activity.filterAdapter.setItems(activity.filterLabels);
		activity.screenFilterAdapter.setItems(activity.filterLabels);
		if(activity.filterLabels != null && activity.filterLabels.size() > 0){
			activity.filterScroll.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
		}else{
			activity.filterScroll.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
		}
	}
	
}
