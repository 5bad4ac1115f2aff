/*
 * Receives the win-rate slider's low and high values, stores them on the activity and marks its
 * results for refresh.
 */
package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.view.FlingListener;

class PercentRangeListener implements FlingListener {
    final ImportantBusinessOpportunityActivity activity;

    PercentRangeListener(ImportantBusinessOpportunityActivity opportunityActivity)
    {
        super();
        activity = opportunityActivity;
    }

    public void onFling(double low, double high)
    {
        activity.winLowProgress = low;
        activity.winHighProgress = high;
        // The long casts truncate, so a low of 42.9 shows as 42 and the label reads like 20% -
        // 80%.
        activity.minWinScreen = (long)low;
        activity.maxWinScreen = (long)high;
        activity.needRefresh = true;
        activity.winRangeShow.setText((new StringBuilder(String.valueOf(activity.minWinScreen))).append("% - ").append(activity.maxWinScreen).append("%").toString());
    }
}
