/*
 * Loads approvals in the background with the activity's current filters and paging, writes them
 * into activity.approvals and refreshes the adapter. Unlike the refresh task it leaves the
 * pull-to-refresh spinner alone and uses the page size to decide whether more pages exist.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ReloadApprovalsTask extends BackgroundTask<Void, Void, Void> {
	final ApprovalActivity activity;

	
	ReloadApprovalsTask(ApprovalActivity activity,Context context) {  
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
		// Clearing always runs, so a reload that returns nothing, or that ran for a page other
		// than 1, leaves the cache empty.
		activity.approvalDao.deleteApprovals(AppConstants.userGuid);
		// only the first page is cached
		if (activity.approvals != null && !activity.approvals.isEmpty() && activity.pageIndex==1) {
			activity.approvalDao.insertApprovals(AppConstants.userGuid, activity.approvals);
			// a short page means there is nothing more to load
			if(activity.approvals.size()<activity.pageSize){
				activity.listView.onNoMoreData();
				activity.listView.setPullLoadEnable(false);
			}else{
				activity.listView.setPullLoadEnable(true);
			}	
		} else {
			activity.listView.onNoMoreData();
			activity.listView.setPullLoadEnable(false);
		}
		activity.approvalAdapter.updateData(activity.approvalMode, activity.approvals);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.titleLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
