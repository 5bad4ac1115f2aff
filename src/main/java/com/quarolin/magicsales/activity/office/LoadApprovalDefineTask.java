/*
 * Fetches the user definitions for the approval's current activity step on a background thread and
 * stores them in the activity's userDefines. It then makes the agree view clickable. Because the
 * enabling happens in onPostExecute, agreeView becomes clickable only after userDefines has been
 * written.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class LoadApprovalDefineTask extends BackgroundTask<Void, Void, Void> {

    private final ApprovalDetailActivity activity;

    LoadApprovalDefineTask(ApprovalDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... unused) {
        ApprovalEngine eng = new ApprovalEngine();
        // Written from the background thread; UI code should read userDefines only after
        // onPostExecute has run.
        activity.userDefines = eng.getActivityUserDefines(activity.approvalDetail.getWFDefineGuid(),
                activity.approvalDetail.getWFActivityDefineGuid());
        return (super.runInBackground(unused));
    }

    @Override
    protected void onPostExecute(Void unused) {
        activity.agreeView.setClickable(true);
        super.onPostExecute(unused);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
