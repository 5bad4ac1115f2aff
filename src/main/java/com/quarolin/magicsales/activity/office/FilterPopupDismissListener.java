/*
 * Restores the filter arrow icon on TaskListActivity to the lead_filter drawable whenever the
 * popup this is registered on closes.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.PopupWindow;

import com.quarolin.magicsales.R;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener{
	
	private TaskListActivity activity = null;
	
	FilterPopupDismissListener(TaskListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowImage.setBackgroundResource(R.drawable.lead_filter);
	}
	
}
