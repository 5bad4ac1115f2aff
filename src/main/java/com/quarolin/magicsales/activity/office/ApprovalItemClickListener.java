/*
 * Opens the detail screen for a tapped approval row, passing that approval's workflow instance
 * guid as an intent extra.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ApprovalItemClickListener implements AdapterView.OnItemClickListener {
	
	final ApprovalActivity activity;
	ApprovalItemClickListener(ApprovalActivity activity) {this.activity = activity;}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes approvals by the row id rather than by position; ids outside 0..size-1, such as
		// id 5 with five items, are ignored.
		if(activity.approvals!=null && activity.approvals.size()>(int)id && ((int)id)>=0){
			Intent intent=new Intent(activity, ApprovalDetailActivity.class);
			intent.putExtra("WFInstanceGuid",activity.approvals.get((int)id).getWFInstanceGuid());
			activity.startActivity(intent);
		}	
	}
}
