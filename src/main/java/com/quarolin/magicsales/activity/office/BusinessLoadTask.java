/*
 * Loads the business columns for the chosen workflow type and refreshes the local cache and the
 * form. runInBackground stores the engine's list in activity.businessColumns. showColumns, run
 * from onPostExecute, hides the progress bar and first deletes the current user's cached columns.
 * It then inserts the new ones and sets up required fields only when the list is non-empty. A null
 * or empty result therefore leaves the cache empty. The form list is refreshed in every case.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class BusinessLoadTask extends BackgroundTask<Void, Void, Void> {

	final ApprovalApplyActivity activity;

	BusinessLoadTask(ApprovalApplyActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(final Void... params) {
		ApprovalEngine engine = new ApprovalEngine();
		activity.businessColumns = engine.getBusinessColumns(activity.approvalProcess
				.getWFTypeGuid());

		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected void showColumns(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		// Delete comes before insert, so the cache never mixes columns from an earlier load with
		// this one.
		activity.approvalDao.deleteBusinessColumns(AppConfig.userGuid);
		if (activity.businessColumns != null
				&& activity.businessColumns.size() > 0) {
			activity.approvalDao.insertBusinessColumns(AppConfig.userGuid,
					activity.businessColumns);
			activity.initRequiredFields();
		}

		// Runs even when nothing loaded, so the form shows an empty list instead of stale rows.
		activity.refreshBusinessList();
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showColumns(result);
	}
}
