package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.view.FlingListener;

class PercentRangeListener implements FlingListener {
    final ImportantBusinessOpportunityActivity activity;

    PercentRangeListener(ImportantBusinessOpportunityActivity opportunityActivity)
    {
        super();
        activity = opportunityActivity;
    }

    /**
     * Positions are used directly as percentages and truncated by the cast, so 37.9 becomes 37.
     * needRefresh marks the filters as changed.
     */
    public void onFling(double d, double d1)
    {
        activity.winLowProgress = d;
        activity.winHighProgress = d1;
        activity.minWinScreen = (long)d;
        activity.maxWinScreen = (long)d1;
        activity.needRefresh = true;
        activity.winRangeShow.setText((new StringBuilder(String.valueOf(activity.minWinScreen))).append("% - ").append(activity.maxWinScreen).append("%").toString());
    }
}
