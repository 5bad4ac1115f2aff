/*
 * Sends a "refuse" decision for the approval held by ApprovalAgreeActivity and reports the
 * outcome. The flow matches ApprovalAgreeTask: onPreExecute shows the progress bar, and
 * runInBackground calls ApprovalEngine and stores the boolean answer in rejected.
 * showAgreeResult's counterpart here, showRejectResult, runs from onPostExecute, hides the bar,
 * shows a toast and, on success, goes back to the list. Unlike the agree task, the reason is fixed
 * when the task is built.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class ApprovalRefuseTask extends BackgroundTask<Void, Void, Void> {
	final ApprovalAgreeActivity activity;
	/**
	 * Captured at construction, so later edits to the screen do not change what is sent.
	 */
	final String reason;

	private boolean rejected = false;

	ApprovalRefuseTask(ApprovalAgreeActivity activity, final Context context,
			final String reason) {
		super(context);
		this.activity = activity;
		this.reason = reason;
	}

	@Override
	protected Void runInBackground(final Void... params) {
		// Passes "0" where the agree task passes "1", and passes an empty check-user GUID because
		// a refusal names no next checker.
		rejected = new ApprovalEngine().submitApprovalAction(
				activity.approvalDetail.getWFInstanceGuid(), "0", "",
				activity.approvalDetail.getWFDefineGuid(), reason, "",
				activity.approvalDetail.getWFTypeGuid(), "");

		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected void showRejectResult(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		if (rejected) {
			ToastUtil.showSingleToast(activity.activityContext, "拒绝成功");
			// Only a successful refusal leaves the screen.
			activity.goBackToList();
		} else {
			ToastUtil.showSingleToast(activity.activityContext, "拒绝失败");
		}

		// Calls the superclass step directly; this class's onPostExecute would loop back into this
		// method.
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showRejectResult(result);
	}
}
