/*
 * Fetches a page of approvals in the background using the filter, sort and paging fields on the
 * activity, then appends it to the list already shown. This task never changes pageIndex, so which
 * page it fetches depends on how pageIndex was set before it runs. A null or empty page ends
 * paging: the list view stops offering load-more and a toast is shown.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.bean.office.Approval;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class LoadMoreApprovalsTask extends BackgroundTask<Void, Void, Void> {

	/**
	 * Kept apart from activity.approvals so the fetched page can be appended instead of replacing
	 * the shown list.
	 */
	private ArrayList<Approval> approvals;
	final ApprovalActivity activity;
	
	LoadMoreApprovalsTask(ApprovalActivity activity,Context context) {  
        super(context); 
        this.activity=activity;
    }  
	
	@Override
	protected Void runInBackground(Void... params) { 
		ApprovalEngine engine = new ApprovalEngine();
		approvals = engine.getApprovals(activity.modeKey, activity.statusIds, activity.instanceStatusIds, activity.checkIds,activity.defaultSort,activity.typeGuids,activity.userGuids,activity.pageIndex,activity.pageSize);
		return super.runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.titleLoading.setVisibility(View.GONE);
		// Runs in both branches so the footer leaves its loading state either way.
		activity.listView.stopLoadMore();
		if (approvals != null && !approvals.isEmpty()) {
			// append the next page to the already shown list
			activity.approvals.addAll(approvals);
			activity.approvalAdapter.updateData(activity.approvalMode, activity.approvals);
		} else {
			activity.listView.onNoMoreData();
			activity.listView.setPullLoadEnable(false);
			Toast.makeText(activity, "没有搜索到更多信息!", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.titleLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
