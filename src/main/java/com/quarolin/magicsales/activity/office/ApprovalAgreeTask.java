/*
 * Sends an "agree" decision for the approval currently shown in ApprovalAgreeActivity and reports
 * the outcome on screen. onPreExecute shows the activity's progress bar. doInBackground hands off
 * to runInBackground, which calls ApprovalEngine and keeps the boolean answer in agreed.
 * onPostExecute hands off to showAgreeResult, which hides the bar, shows a toast and, on success,
 * returns to the list.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class ApprovalAgreeTask extends BackgroundTask<Void, Void, Void> {

	final ApprovalAgreeActivity activity;

	/**
	 * Holds the result across the two phases: runInBackground writes it and showAgreeResult reads
	 * it afterwards.
	 */
	private boolean agreed = false;

	ApprovalAgreeTask(ApprovalAgreeActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(final Void... params) {
		// The second argument is "1" here, where ApprovalRefuseTask passes "0". The check user and
		// the reason text are read from the activity when this call runs, not when the task is
		// built.
		agreed = new ApprovalEngine().submitApprovalAction(activity.approvalDetail.getWFInstanceGuid(),
				"1", activity.checkUserGuid, activity.approvalDetail.getWFDefineGuid(),
				activity.reasonEdit.getText().toString(), "", activity.approvalDetail.getWFTypeGuid(), "");

		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected void showAgreeResult(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		if (agreed) {
			ToastUtil.showSingleToast(activity.activityContext, "同意成功");
			// Only a successful agree leaves the screen. On failure the user stays on the form and
			// can retry.
			activity.goBackToList();
		} else {
			ToastUtil.showSingleToast(activity.activityContext, "同意失败");
		}

		// Calls the superclass post-execute step directly, because this class's own onPostExecute
		// would call back into this method.
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showAgreeResult(result);
	}
}
