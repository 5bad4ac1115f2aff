/*
 * Loads approval types on a background thread and writes them straight into
 * activity.approvalTypes. Then, on the UI thread, it replaces the current user's cached types with
 * that list and hands the list to the adapter.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ApprovalTypeLoadTask extends BackgroundTask<Void, Void, Void> {
    final ApprovalTypeActivity activity;
    ApprovalTypeLoadTask(ApprovalTypeActivity activity, Context ctxt) {
        super(ctxt);
        this.activity = activity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        ApprovalEngine engine = new ApprovalEngine();
        activity.approvalTypes = engine.getApprovalTypes();
        return super.runInBackground(params);
    }
    
    protected void showApprovalTypes(Void result) {
        // The cache is cleared and rewritten on every run, whatever the fetch returned.
        // ApprovalProcessLoadTask differs: it keeps the cache when its fetch comes back empty.
        activity.officeDao.deleteApprovalTypes(AppConstants.userGuid);
        activity.officeDao.insertApprovalTypes(AppConstants.userGuid, activity.approvalTypes);
        activity.adapter.setTypes(activity.approvalTypes);
        
        super.onPostExecute(result);
    }
    
    // Routes the raw task callbacks to the typed methods above.
    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        showApprovalTypes(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
