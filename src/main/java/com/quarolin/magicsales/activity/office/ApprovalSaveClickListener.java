/*
 * Commits the filter choices held on the activity into preferences for the current approval mode,
 * closes the filter popup and reloads the list from the first page. The keys written per mode are
 * the same ones the reset listener clears.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

import com.quarolin.magicsales.util.SharedPrefsHelper;

final class ApprovalSaveClickListener implements View.OnClickListener {
	
	final ApprovalActivity activity;
	ApprovalSaveClickListener(ApprovalActivity activity) {this.activity = activity;}
		
	@Override
	public void onClick(View view) {
		// Only mode 2 stores the instance status and check filters; mode 3 stores only type and
		// user.
		if(activity.approvalMode==1){
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.STATUS_KEY, activity.statusFilter);
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.MY_TYPE_KEY, activity.typeFilter);
		}else if(activity.approvalMode==2){
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.INSTANCE_STATUS_KEY, activity.instanceStatusFilter);
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.TO_ME_TYPE_KEY, activity.typeFilter);
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.CHECK_OR_TO_USER_KEY, activity.checkFilter);
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.TO_ME_CREATE_USER_KEY, activity.userFilter);
		}else if(activity.approvalMode==3){
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.ALL_TYPE_KEY,activity.typeFilter);
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.ALL_CREATE_USER_KEY, activity.userFilter);
		}
		if (activity.screenPopup!=null && activity.screenPopup.isShowing()) {
			activity.screenPopup.dismiss();
		}
		// Restarts paging so the reload begins at page 1 under the new filters.
		activity.pageIndex=1;
		activity.setApprovalMode(activity.approvalMode);
	}
}
