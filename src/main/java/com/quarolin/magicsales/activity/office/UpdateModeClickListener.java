/*
 * Switches the sort to most recently updated. It closes the sort popup, saves "update" as the sort
 * preference, updates the sort label and defaultSort, and reloads the approvals.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.PopupWindow;

import com.quarolin.magicsales.util.SharedPrefsHelper;

final class UpdateModeClickListener implements View.OnClickListener {
	final ApprovalActivity activity;
	final PopupWindow popupWindow;
	
	UpdateModeClickListener(ApprovalActivity activity,PopupWindow popupWindow) {
		this.activity = activity;this.popupWindow=popupWindow;	
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		SharedPrefsHelper.putStringPref(activity.getApplicationContext(), ApprovalActivity.SORT_PREF_KEY, "update");
		activity.sortOrder="update";
		// sortOrder was just set to "update", so both conditions take their non-"Create" branch.
		activity.sortText.setText(activity.sortOrder.equals("Create")?"最近创建":"最近修改");
		activity.defaultSort=activity.sortOrder.equals("Create")?"Create":"update";
		activity.loadApprovals();
	}
	
	
}
