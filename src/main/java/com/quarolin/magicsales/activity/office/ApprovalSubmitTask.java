/*
 * Submits a new approval request built from ApprovalApplyActivity's fields and reacts to the
 * server's string answer. onPreExecute shows the progress bar and raises the activity's submitting
 * flag. runInBackground calls ApprovalEngine.submitApproval and keeps the reply in the result
 * field. showSubmitResult, run from onPostExecute, lowers the flag and hides the bar. On "true" it
 * clears the temporary form data and navigates away; any other reply gives an error toast.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.HomeActivity;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class ApprovalSubmitTask extends BackgroundTask<Void, Void, Void> {

	final ApprovalApplyActivity activity;

	/**
	 * Raw reply from submitApproval: "true" means success, and some other codes get their own
	 * messages. It starts as "", so the failure branch applies until the call has stored
	 * something.
	 */
	private String result = "";

	ApprovalSubmitTask(ApprovalApplyActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(final Void... params) {
		ApprovalEngine engine = new ApprovalEngine();
		result = engine.submitApproval(activity.approvalProcess.getWFDefineGuid(),
				activity.approvalProcess.getWFDefineName(),
				activity.checkUserGuid, activity.toUserGuids, activity.formData,
				activity.approvalProcess.getWFTypeGuid(), activity.sourceTypeId,
				activity.sourceObjectGuid, activity.sourceObjectContent);
		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		// Marks a submission in progress on the activity. showSubmitResult clears it again
		// whatever the outcome.
		activity.submitting = true;
		super.onPreExecute();
	}

	protected void showSubmitResult(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		activity.submitting = false;
		// The Void parameter shadows this field, so this.result is needed to reach the server
		// reply.
		if ("true".equals(this.result)) {
			ToastUtil.showSingleToast(activity.activityContext, "提交成功");
			// Temporary form data is dropped only after a confirmed success, so a failed submit
			// keeps what the user typed.
			activity.clearTempData();
			// A request started from "AddActivity" returns to HomeActivity. Any other origin
			// returns to ApprovalActivity with "refreshApproval", so that list can reload. Both
			// use FLAG_ACTIVITY_CLEAR_TOP to drop the screens above the target if it is already in
			// the stack.
			if ("AddActivity".equals(activity.fromActivity)) {
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, ApprovalActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("FromActivity", "refreshApproval");
				activity.startActivity(intent);
			}
		} else {
			// The replies "3004" and "3005" each map to their own message, and every other
			// non-"true" reply gets the generic failure toast.
			if ("3004".equals(this.result)) {
				ToastUtil.showSingleToast(activity.activityContext, "流程被被删除");
			} else if ("3005".equals(this.result)) {
				ToastUtil.showSingleToast(activity.activityContext, "添加操作出错");
			} else {
				ToastUtil.showSingleToast(activity.activityContext, "提交失败");
			}

		}

		// This passes the Void parameter, not the reply string, because the parameter shadows the
		// field.
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showSubmitResult(result);
	}
}
