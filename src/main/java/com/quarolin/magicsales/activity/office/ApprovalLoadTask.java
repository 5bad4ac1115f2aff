/*
 * Loads the approval types for the approval screen and keeps a local copy per user. doInBackground
 * routes to runInBackground, which asks ApprovalEngine for the types and stores them on the
 * activity. onPostExecute routes to showApprovals, which then updates or reads the cache.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ApprovalLoadTask extends BackgroundTask<Void, Void, Void>
{
    final ApprovalActivity activity;
    ApprovalLoadTask(ApprovalActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        ApprovalEngine approvalEngine = new ApprovalEngine();
        this.activity.approvalTypes = approvalEngine.getApprovalTypes();
        return super.runInBackground(params);
    }

    /**
     * A non-empty result replaces the user's cached rows, deleting before inserting so entries
     * don't pile up. A null or empty result leaves the cache as it is and loads from it instead,
     * so the screen still gets types when the fetch returns nothing.
     */
    protected void showApprovals(Void result)
    {
        // cache a fresh list, otherwise fall back to the cached one
        if ((this.activity.approvalTypes != null) && (this.activity.approvalTypes.size() > 0)){
            this.activity.approvalDao.deleteApprovalTypes(AppConstants.userGuid);
            this.activity.approvalDao.insertApprovalTypes(AppConstants.userGuid, this.activity.approvalTypes);
        }
        else{
            this.activity.approvalTypes = this.activity.approvalDao.queryApprovalTypes(AppConstants.userGuid);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showApprovals(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

}
