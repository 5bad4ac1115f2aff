/*
 * Requests a summary for one email from the server in the background and stores the reply in
 * readStatus. It shows the activity's progress bar while the request runs and only hides it again
 * on completion.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class EmailReadStatusTask extends BackgroundTask<Void, Void, Void> {
	final EmailDetailsActivity activity;

	String readStatus;
	
	/**
	 * The email whose summary is fetched, fixed at construction rather than read from the
	 * activity.
	 */
	final Email email;
	
	EmailReadStatusTask(EmailDetailsActivity activity, Context context, Email email) {
		super(context);
		this.activity = activity;
		
		this.email = email;
	}

	@Override
	protected Void runInBackground(Void... params) {
		readStatus = new EmailEngine().fetchEmailSummary(email.getMailInfoGuid());
		
		return super.runInBackground(params);
	}
	
	protected void applyReadStatus(Void result) {
		super.onPostExecute(result);
		
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyReadStatus(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
