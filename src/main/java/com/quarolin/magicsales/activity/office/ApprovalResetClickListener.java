/*
 * Resets the approval filter screen to its defaults. It drops the selected labels, hides the tag
 * bar and the given scroll view, and resets the left-hand selection. It then writes "0" or empty
 * values into the preferences of the current approval mode and has the activity reload its filter
 * state from them. Only modes 1, 2 and 3 touch preferences; any other mode only resets the views.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.ScrollView;

import com.quarolin.magicsales.util.SharedPrefsHelper;

final class ApprovalResetClickListener implements View.OnClickListener {
	
	final ApprovalActivity activity;
	final ScrollView scrollView;
	ApprovalResetClickListener(ApprovalActivity activity,ScrollView scrollView) {this.activity = activity;this.scrollView=scrollView;}
		
	@Override
	public void onClick(View view) {
		activity.selectedLabels=null;
		activity.tagScrollView.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		// Moves the left list back to its first entry with an empty label.
		activity.screenLeftAdapter.updateSelection(0, "");
		// Each mode has its own preference keys, so only the current mode's saved filters are
		// cleared.
		if(activity.approvalMode==1){
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.STATUS_KEY, "0");
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.MY_TYPE_KEY, "0");
			activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[0], "0");
		}else if(activity.approvalMode==2){
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.INSTANCE_STATUS_KEY, "0");
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.TO_ME_TYPE_KEY, "0");
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.CHECK_OR_TO_USER_KEY, "0");
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.TO_ME_CREATE_USER_KEY,"");
			activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[1], "0");
		}else if(activity.approvalMode==3){
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.ALL_TYPE_KEY, "0");
			SharedPrefsHelper.putStringPref(activity.activityContext, ApprovalActivity.ALL_CREATE_USER_KEY,"");
			activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[3], "0");
		}
		// Runs last so the reloaded state reads the values just written above.
		activity.loadFilterState();
	}
}
