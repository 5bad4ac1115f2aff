/*
 * Deletes the activity's current email on the server in the background, then on the UI thread
 * hides the progress bar and reports the result. On a "1" reply it also removes the email from the
 * local database, sets AppConstants.emailListChanged and closes the activity.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class EmailDeleteTask extends BackgroundTask<Void, Void, Void> {
	final EmailDetailsActivity activity;
	/**
	 * Server reply from deleteEmail; written in the background step and read in onPostExecute.
	 */
	String deleteResult;
	
	EmailDeleteTask(EmailDetailsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		deleteResult = new EmailEngine().deleteEmail(activity.currentEmail.getMailInfoGuid());
		
		return super.runInBackground(params);
	}
	
	protected void applyDeleteResult(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		
		// Only the exact reply "1" counts as success; null, empty or any other text shows the
		// failure toast and keeps the activity open.
		if (!TextUtils.isEmpty(deleteResult) && "1".equals(deleteResult)) {
			ToastUtil.showSingleToast(activity, "删除成功");
			activity.dbHelper.deleteEmail(AppConstants.userGuid, activity.currentEmail.getMailInfoGuid());
			AppConstants.emailListChanged = true;
			activity.finish();
		} else {
			ToastUtil.showSingleToast(activity, "删除失败");
		}

		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyDeleteResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
