/*
 * Loads dashboard items for the funnel activity's current filters and shows them in the ranking
 * list. onPreExecute clears the list and shows the second loading layout. runInBackground stores
 * the engine's result in crmDashBoardItemList. showFunnelData, reached from onPostExecute, hides
 * the loader and fills the list.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class SaleFunnelLoadTask extends BackgroundTask<Void, Void, Void> {
    final CRMSaleFunnelActivity activity;

    SaleFunnelLoadTask(CRMSaleFunnelActivity funnelActivity, Context context)
    {
        super(context);
        activity = funnelActivity;
    }

    protected Void runInBackground(Void params[])
    {
        CRMDashBoardEngine engine = new CRMDashBoardEngine();
        activity.crmDashBoardItemList = engine.getDashBoardItems(activity.businessViewGuid, AppConstants.userGuid, activity.timeType, activity.timeBegin, activity.timeEnd, activity.objectType, activity.objectGuid, activity.isGanzhunglv);
        return super.runInBackground(params);
    }

    protected void showFunnelData(Void result)
    {
        super.onPostExecute(result);
        activity.loadingLayout2.setVisibility(View.GONE);
        // The list is filled from filterStepDashboard, but the screen layout's visibility depends
        // only on whether the unfiltered list has items.
        activity.rankingAdapter.setItems(activity.filterStepDashboard());
        if(activity.crmDashBoardItemList != null && activity.crmDashBoardItemList.size() != 0)
            activity.screenLayout.setVisibility(View.VISIBLE);
        else
            activity.screenLayout.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showFunnelData(result);
    }

    protected void onPreExecute()
    {
        // Clearing the list first keeps old rows off screen while loading.
        activity.rankingAdapter.setItems(null);
        activity.loadingLayout2.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
