package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * Fetches the processes for activity.wfTypeGuid off the UI thread, then refreshes the cache, list
 * and empty view.
 */
class ApprovalProcessLoadTask extends BackgroundTask {
    final ApprovalProcessActivity activity;
    ApprovalProcessLoadTask(ApprovalProcessActivity activity, Context ctxt) {
        super(ctxt);
        this.activity = activity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        ApprovalEngine engine = new ApprovalEngine();
        activity.approvalProcesses = engine.getApprovalProcesses(activity.wfTypeGuid);
        return super.runInBackground(params);
    }
    
    protected void showApprovalProcesses(Void result) {
        // The current user's cached processes are cleared before anything else, whatever the fetch
        // returned.
        activity.officeDao.deleteApprovalProcesses(AppConstants.userGuid);
        if (activity.approvalProcesses != null && activity.approvalProcesses.size() > 0) {
            // Only a non-empty fetch is saved and handed to the adapter.
            activity.officeDao.saveApprovalProcesses(AppConstants.userGuid, activity.approvalProcesses);
            activity.processAdapter.setProcesses(activity.approvalProcesses);
        } else {
            activity.approvalProcesses = activity.officeDao.getApprovalProcesses(AppConstants.userGuid);
        }
        // The empty view follows whichever list ended up in approvalProcesses, fetched or cached.
        if (activity.approvalProcesses != null && activity.approvalProcesses.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
        }else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // Hidden on every path, pairing with the show in onPreExecute.
        activity.progressBar.setVisibility(View.GONE);
        
        super.onPostExecute(result);
    }
    
    // Routes the raw task callbacks to the typed methods above.
    @Override
    protected Object doInBackground(Object[] params) {
        return runInBackground((Void[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        showApprovalProcesses((Void) result);
    }
    
    @Override
    protected void onPreExecute() {
        // Shown before the fetch starts and hidden again in showApprovalProcesses.
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
    
    
}
