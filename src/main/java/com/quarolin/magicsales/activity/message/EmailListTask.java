/*
 * Loads one page of emails for the bound mailbox and current folder, appends it to the activity's
 * list and caches it in the local database. The loading flag is true from onPreExecute until the
 * result is applied. The size of the returned page decides whether pull-to-load-more stays
 * enabled.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class EmailListTask extends BackgroundTask<Void, Void, Void> {
	final EmailActivity activity;
	
	/**
	 * Page returned by the server; null takes the failure branch below.
	 */
	ArrayList<Email> emails;
	
	EmailListTask(EmailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected Void runInBackground(Void... params) {
		emails = new EmailEngine().getEmailList(
				activity.boundMail, activity.pageSize, activity.pageIndex,
				activity.currentFolderType);
		
		return super.runInBackground(params);
	}
	
	protected void applyEmails(Void result) {
		super.onPostExecute(result);
		
		activity.finishRefresh();
		// Cleared before the result is examined, whether the request succeeded or not.
		activity.loading = false;

		if (emails != null) {
			activity.emails.addAll(emails);
			
			activity.adapter.setEmails(activity.emails);
			
			// 自动隐藏MoreView
			if (emails.size() < 10) {
				// 隐藏脚布局
				activity.emailList.dismissfooterview();
				// A page of fewer than 10 items is taken as the last one: 7 results hide the
				// footer and stop further loads, while 10 or more keep loading enabled.
				activity.emailList.setPullLoadEnable(false, null);
			} else {
				// 显示脚布局
				activity.emailList.showfooterview();
				activity.emailList.setPullLoadEnable(true, null);
			}
			
			activity.dbHelper.insertEmails(AppConstants.userGuid, emails);
		} else {
			// A null page also disables loading more, while the emails already shown stay in
			// place.
			activity.emailList.setPullLoadEnable(false, null);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyEmails(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.loading = true;
	}
}
