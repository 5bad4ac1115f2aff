/*
 * Loads the user definitions for one workflow activity into ApprovalCheckUserActivity.
 * runInBackground asks ApprovalEngine using the activity's define GUID and activity-define GUID
 * and stores the answer on the activity. showUsers, run from onPostExecute, then redraws the list.
 * No progress indicator is shown for this load.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class CheckUserLoadTask extends BackgroundTask<Void, Void, Void> {
	final ApprovalCheckUserActivity activity;

	CheckUserLoadTask(ApprovalCheckUserActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(final Void... params) {
		ApprovalEngine engine = new ApprovalEngine();
		activity.activityUserDefines = engine.getActivityUserDefines(
				activity.wfDefineGuid, activity.wfActivityDefineGuid);
		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void showUsers(Void result) {
		// refreshList reads activityUserDefines, which runInBackground set before this runs.
		activity.refreshList();
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showUsers(result);
	}
}
