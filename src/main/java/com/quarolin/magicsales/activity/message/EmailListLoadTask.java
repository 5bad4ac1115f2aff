/*
 * Loads one page of emails for the bound mailbox and current folder, along with the unread count.
 * When activity.refreshing is set, it first asks the server for new mail. The page replaces
 * activity.emails, replaces the user's emails cached in the database, and decides whether
 * load-more is offered. The task sets and clears the activity's loading and refreshing flags, so
 * refreshing, pageIndex and currentFolderType must be set before it starts.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.chat.EmailListAdapter;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class EmailListLoadTask extends BackgroundTask<Void, Void, Void> {
    final EmailActivity activity;
    String totalCountText;
    ArrayList<Email> loadedEmails;

    EmailListLoadTask(EmailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        EmailEngine eEngine=new EmailEngine();
        // The fetch runs only for a refresh and before the page read.
        if (activity.refreshing)	eEngine.fetchLatestEmail(activity.boundMail);
        loadedEmails = eEngine.getEmailList(activity.boundMail, activity.pageSize, activity.pageIndex, activity.currentFolderType);
        totalCountText = eEngine.getUnReadMailCount();

        return super.runInBackground(params);
    }

    protected void showEmailList(Void result) {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.finishRefresh();
        activity.loading = false;
        activity.refreshing = false;
        if (!TextUtils.isEmpty(totalCountText)) {
            // The count text must be numeric here; empty or null text leaves receiveCount and the
            // title unchanged.
            activity.receiveCount = Integer.parseInt(totalCountText);
            String receiveText = activity.getResources().getString(R.string.email_receive) + "(" + totalCountText + ")";
            activity.titleText.setText(receiveText);
        }

        if (loadedEmails != null) {
            // The loaded page replaces the list rather than being appended, and the database copy
            // for the user is swapped in the same way.
            activity.emails.clear();
            activity.emails.addAll(loadedEmails);

            // Fewer than 10 results is treated as the last page, e.g. 7 emails hide the footer and
            // turn load-more off, while 10 or more show it.
            if (loadedEmails.size() < 10) {
                activity.emailList.dismissfooterview();
                activity.emailList.setPullLoadEnable(false,null);
            } else {
                activity.emailList.showfooterview();
                activity.emailList.setPullLoadEnable( true,null);
            }
            activity.dbHelper.deleteEmailsByUser(AppConfig.userGuid);
            activity.dbHelper.insertEmails(AppConfig.userGuid, loadedEmails);
        }else{
            // A null result keeps the emails already shown and only turns load-more off.
            activity.emailList.setPullLoadEnable(false,null);
        }
        // needReload builds and attaches a fresh adapter, then clears the flag so later loads hand
        // the list to the existing adapter.
        if (activity.needReload) {
            activity.adapter = new EmailListAdapter(activity, activity.emails);
            activity.emailList.setAdapter(activity.adapter);
            activity.needReload = false;
        } else {
            activity.adapter.setEmails(activity.emails);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showEmailList(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading bar is shown only on the first load: pageStart goes from 1 to 2, so later
        // loads show no bar.
        if(activity.pageStart==1){
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.pageStart++;
        }
        activity.loading = true;
        activity.emailList.dismissfooterview();
    }
}
