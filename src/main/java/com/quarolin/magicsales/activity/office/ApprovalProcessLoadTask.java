package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.office.ApprovalProcess;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * Fetches the processes for activity.typeGuid off the UI thread, then refreshes the cache, list
 * and empty view.
 */
class ApprovalProcessLoadTask extends BackgroundTask<Void, Void, Void> {
    final ApprovalProcessActivity activity;
    private ArrayList<ApprovalProcess> fetched;
    ApprovalProcessLoadTask(ApprovalProcessActivity activity, Context ctxt) {
        super(ctxt);
        this.activity = activity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        ApprovalEngine engine = new ApprovalEngine();
        fetched = engine.getApprovalProcesses(activity.typeGuid);
        return super.runInBackground(params);
    }
    
    protected void showApprovalProcesses(Void result) {
        // The current user's cached processes are replaced only when the fetch returned something.
        activity.processes = fetched;
        if (activity.processes != null && activity.processes.size() > 0) {
            // Only a non-empty fetch is saved; otherwise the cached list is shown.
            activity.approvalDao.deleteApprovalProcesses(AppConstants.userGuid);
            activity.approvalDao.insertApprovalProcesses(AppConstants.userGuid, activity.processes);
        } else {
            activity.processes = activity.approvalDao.queryApprovalProcesses(AppConstants.userGuid);
        }
        activity.adapter.setProcesses(activity.processes);
        // The empty view follows whichever list ended up in approvalProcesses, fetched or cached.
        if (activity.processes != null && activity.processes.size() > 0) {
            activity.noMessageLayout.setVisibility(View.GONE);
        }else {
            activity.noMessageLayout.setVisibility(View.VISIBLE);
        }
        // Hidden on every path, pairing with the show in onPreExecute.
        activity.loadingBar.setVisibility(View.GONE);
        
        super.onPostExecute(result);
    }
    
    // Routes the raw task callbacks to the typed methods above.
    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        showApprovalProcesses(result);
    }
    
    @Override
    protected void onPreExecute() {
        // Shown before the fetch starts and hidden again in showApprovalProcesses.
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
    
    
}
