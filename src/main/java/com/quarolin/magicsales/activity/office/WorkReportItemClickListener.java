/*
 * Opens a tapped report from WorkReportActivity.reports: a report with status ID "0" opens in
 * WriteReportActivity as an editable draft, any other in WorkReportDetailActivity by its
 * reportGuid.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.office.Report;

class WorkReportItemClickListener implements AdapterView.OnItemClickListener{
	
	private WorkReportActivity activity = null;
	
	WorkReportItemClickListener(WorkReportActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, not position, indexes reports, and ids outside the list are ignored.
		if(activity.reports != null && activity.reports.size() > (int)id && (int)id >= 0){
			String reportStautsID = activity.reports.get((int)id).getReportStautsID();
			if(reportStautsID != null && "0".equals(reportStautsID)){
				Intent intent = new Intent(activity, WriteReportActivity.class);
				// parseInt needs getReportType to be a decimal integer string; anything else
				// throws NumberFormatException.
				intent.putExtra("WriteReportType", Integer.parseInt(activity.reports.get((int)id).getReportType()));
				intent.putExtra("isDraft", true);
				Bundle bundle = new Bundle();
				bundle.putSerializable("report", activity.reports.get((int)id));
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}else{
				Intent intent = new Intent(activity, WorkReportDetailActivity.class);
				intent.putExtra("reportGuid", activity.reports.get((int)id).getReportGuid());
				activity.startActivity(intent);
			}
		}
	}
	
}
