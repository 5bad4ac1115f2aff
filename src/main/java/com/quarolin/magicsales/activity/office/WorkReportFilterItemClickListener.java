/*
 * Removes one active filter chip when it is tapped in WorkReportActivity: it undoes that selection
 * in the matching filter string, drops the label from filterLabels and refreshes the left tab
 * codes, both label lists and, if it shows that kind, the right option list. Labels read as
 * "category,value"; the category picks the filter and the value's index in the matching names
 * array is the code to remove.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

class WorkReportFilterItemClickListener implements AdapterView.OnItemClickListener{
	
	private WorkReportActivity activity = null;
	
	WorkReportFilterItemClickListener(WorkReportActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String label = activity.filterLabels.get(position);
		String[] labels = label.split(",");
		// A label that does not split into exactly two parts changes no filter but is still
		// removed below.
		if(labels != null && labels.length == 2){
			if(WorkReportActivity.FILTER_NAMES[0].equals(labels[0])){
				for(int i = 0; i < WorkReportActivity.REPORT_TYPE_NAMES.length; i++){
					if(labels[1].equals(WorkReportActivity.REPORT_TYPE_NAMES[i])){
						// Each filter is a string of option-index digits, e.g. typeFilter "13"
						// minus index 3 becomes "1".
						activity.typeFilter = activity.typeFilter.replace(i + "", "");
					}
				}
				// Emptying a filter resets it to "0", the same value the first option sets in
				// WorkReportOptionClickListener.
				if("".equals(activity.typeFilter)){
					activity.typeFilter = "0";
				}
			}else if(WorkReportActivity.FILTER_NAMES[1].equals(labels[0])){
				for(int i = 0; i < WorkReportActivity.DATE_NAMES.length; i++){
					if(labels[1].equals(WorkReportActivity.DATE_NAMES[i])){
						activity.dateFilter = activity.dateFilter.replace(i + "", "");
					}
				}
				if("".equals(activity.dateFilter)){
					activity.dateFilter = "0";
				}
			}else if(WorkReportActivity.FILTER_NAMES[2].equals(labels[0])){
				for(int i = 0; i < WorkReportActivity.STATUS_NAMES.length; i++){
					if(labels[1].equals(WorkReportActivity.STATUS_NAMES[i])){
						activity.statusFilter = activity.statusFilter.replace(i + "", "");
					}
				}
				if("".equals(activity.statusFilter)){
					activity.statusFilter = "0";
				}
			}else if(WorkReportActivity.FILTER_NAMES[3].equals(labels[0])){
				for(int i = 0; i < WorkReportActivity.TO_WHO_NAMES.length; i++){
					if(labels[1].equals(WorkReportActivity.TO_WHO_NAMES[i])){
						activity.toWhoFilter = activity.toWhoFilter.replace(i + "", "");
					}
				}
				if("".equals(activity.toWhoFilter)){
					activity.toWhoFilter = "0";
				}
			}else if(WorkReportActivity.FILTER_NAMES[4].equals(labels[0])){
				for(int i = 0; i < activity.friendList.size(); i++){
					if(activity.friendList.get(i).getXhRealUserName().equals(labels[1])){
						// create picks are stored as the character '0' + friend index, e.g. index
						// 2 as '2', and an emptied createFilter stays empty.
						activity.createFilter = activity.createFilter.replace((char) ('0' + i) + "", "");
					}
				}
			}
		} 
		activity.screenLeftAdapter.setSelectedIds(activity.buildScreenFilterCode());
		
		// Removal comes only after the label at position was read, since it shifts later entries
		// down.
		activity.filterLabels.remove(position);
		activity.screenFilterAdapter.setItems(activity.filterLabels);
		activity.filterAdapter.setItems(activity.filterLabels);
		// Only the right list currently showing one of the five kinds is refreshed with the
		// updated filter.
		if(WorkReportActivity.FILTER_KEYS[0].equals(activity.screenRightAdapter.getFilterKind())){
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[0], activity.typeFilter);
		}else if(WorkReportActivity.FILTER_KEYS[1].equals(activity.screenRightAdapter.getFilterKind())){
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[1], activity.dateFilter);
		}else if(WorkReportActivity.FILTER_KEYS[2].equals(activity.screenRightAdapter.getFilterKind())){
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[2], activity.statusFilter);
		}else if(WorkReportActivity.FILTER_KEYS[3].equals(activity.screenRightAdapter.getFilterKind())){
			activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[3], activity.toWhoFilter);
		}else if(WorkReportActivity.FILTER_KEYS[4].equals(activity.screenRightAdapter.getFilterKind())){
			activity.screenRightAdapter.setFriends(activity.friendList, activity.createFilter);
		}
	}
	
}
