/*
 * Loads the sales funnel stages for the funnel activity's filters, draws them and picks the last
 * stage. runInBackground stores the engine result in saleHoppers. showStepData, reached from
 * onPostExecute, has two outcomes: with data it shows the chart, the sum of all stage values and
 * the last stage's details, then calls loadDashboard3; without data it hides these views and
 * clears the ranking list.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.Iterator;

class SaleFunnelStepTask extends BackgroundTask<Void, Void, Void> {
    final CRMSaleFunnelActivity activity;

    SaleFunnelStepTask(CRMSaleFunnelActivity funnelActivity, Context context)
    {
        super(context);
        activity = funnelActivity;
    }

    protected Void runInBackground(Void params[])
    {
        CRMDashBoardEngine engine = new CRMDashBoardEngine();
        activity.saleHoppers = engine.getSaleHoppers(activity.businessViewGuid, AppConstants.userGuid, activity.timeType, activity.timeBegin, activity.timeEnd, activity.objectType, activity.objectGuid);
        return super.runInBackground(params);
    }

    protected void showStepData(Void result)
    {
        activity.loadingLayout.setVisibility(View.GONE);
        if(activity.saleHoppers != null && activity.saleHoppers.size() > 0)
        {
            activity.funnelChart.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.totalLayout.setVisibility(View.VISIBLE);
            activity.stepLayout.setVisibility(View.VISIBLE);
            activity.funnelChart.setData(activity.saleHoppers);
            // Stage values are strings; each one is parsed as a long and added, and one that fails
            // to parse adds zero, so values 100, abc and 50 total 150.
            Long total = Long.valueOf(0L);
            for(Iterator iterator = activity.saleHoppers.iterator(); iterator.hasNext();)
            {
                SaleHopper hopper = (SaleHopper)iterator.next();
                try
                {
                    Long newTotal = Long.valueOf(total.longValue() + Long.parseLong(hopper.getSaleValue()));
                    total = newTotal;
                }
                catch(Exception exception)
                {
                    Long newTotal = Long.valueOf(total.longValue() + 0L);
                    total = newTotal;
                }
            }

            activity.totalValueView.setText((new StringBuilder(String.valueOf(total))).append("元").toString());
            // The last stage sits at index size - 1, which is 2 for three stages; the list is
            // known to be non-empty here.
            SaleHopper lastHopper = activity.saleHoppers.get(-1 + activity.saleHoppers.size());
            activity.stepNameView.setText(lastHopper.getStep());
            activity.stepValueView.setText((new StringBuilder(String.valueOf(lastHopper.getSaleValue()))).append("元/").append(lastHopper.getAllCount()).append("个").toString());
            // currStepGuid is set before loadDashboard3 runs, while currStepIndex is set only
            // after that call returns.
            activity.currStepGuid = lastHopper.getStepGuid();
            activity.loadDashboard3();
            activity.currStepIndex = -1 + activity.saleHoppers.size();
        } else
        {
            activity.funnelChart.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.totalLayout.setVisibility(View.GONE);
            activity.stepLayout.setVisibility(View.GONE);
            activity.screenLayout.setVisibility(View.GONE);
            activity.rankingAdapter.setItems(null);
            // The empty branch also hides the screen layout that SaleFunnelLoadTask shows, and
            // resets the stage guid to an empty string.
            activity.currStepGuid = "";
        }
        // The base post-execute step runs last here, after the views are updated, while the other
        // tasks in this package call it first.
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showStepData(result);
    }

    protected void onPreExecute()
    {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
