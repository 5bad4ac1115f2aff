/*
 * Fetches details for the email at the activity's current position in the background, then shows
 * them. While loading it shows the loading layout and makes delete and reply unclickable,
 * restoring both when the result is applied.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class EmailDetailLoadTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * The most recently started task, set in onPreExecute; only that task updates the views, so an
	 * older load finishing late leaves the screen alone.
	 */
	private static volatile EmailDetailLoadTask latest;
	final EmailDetailsActivity activity;
	
	EmailDetailLoadTask(EmailDetailsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		EmailEngine engine = new EmailEngine();
		// Writes emailDetails from the background thread; showDetails reads it on the UI thread
		// after this step completes.
		activity.emailDetails = engine.getEmailDetails(activity.emails.get(activity.position).getMailInfoGuid());
		return super.runInBackground(params);
	}
	
	protected void applyAttachments(Void result) {
		super.onPostExecute(result);
		if (latest != this) {
			return;
		}
		// Cleared once applied; a task started later sets it again in its own onPreExecute.
		latest = null;
		
		activity.loadingLayout.setVisibility(View.GONE);
		
		activity.deleteText.setClickable(true);
		activity.replyText.setClickable(true);
		
		activity.showDetails();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyAttachments(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		latest = this;
		
		activity.loadingLayout.setVisibility(View.VISIBLE);
		
		activity.deleteText.setClickable(false);
		activity.replyText.setClickable(false);
	}	
}
