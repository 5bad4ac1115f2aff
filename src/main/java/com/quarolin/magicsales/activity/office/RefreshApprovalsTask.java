/*
 * Re-fetches approvals for the activity's current filters, sort and page in the background and
 * stores the result straight into activity.approvals, replacing the shown list. When finished it
 * stops the pull-to-refresh spinner, replaces the user's cached approvals in the DAO with the new
 * result, and enables load-more only if something came back.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class RefreshApprovalsTask extends BackgroundTask<Void, Void, Void> {
	final ApprovalActivity activity;
	
	RefreshApprovalsTask(ApprovalActivity activity,Context context) {  
        super(context); 
        this.activity=activity;
    }  
	
	@Override
	protected Void runInBackground(Void... params) { 
		ApprovalEngine engine = new ApprovalEngine();
		activity.approvals = engine.getApprovals(activity.modeKey, activity.statusIds, activity.instanceStatusIds, activity.checkIds,activity.defaultSort,activity.typeGuids,activity.userGuids,activity.pageIndex,activity.pageSize);
		return super.runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.titleLoading.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		// replace the cached list with the fresh result
		activity.approvalDao.deleteApprovals(AppConstants.userGuid);
		if (activity.approvals != null && !activity.approvals.isEmpty()) {
			activity.approvalDao.insertApprovals(AppConstants.userGuid, activity.approvals);
			activity.listView.setPullLoadEnable(true);
		} else {
			activity.listView.setPullLoadEnable(false);
		}
		// Runs in both cases, handing the adapter the list even when it is null or empty.
		activity.approvalAdapter.updateData(activity.approvalMode, activity.approvals);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.titleLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
