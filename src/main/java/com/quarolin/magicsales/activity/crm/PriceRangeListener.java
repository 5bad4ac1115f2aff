package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.view.FlingListener;

class PriceRangeListener implements FlingListener {
    final ImportantBusinessOpportunityActivity activity;

    PriceRangeListener(ImportantBusinessOpportunityActivity opportunityActivity)
    {
        super();
        activity = opportunityActivity;
    }

    /**
     * low and high are slider positions in percent, mapped onto the sale range. For example, with min
     * 1000, max 5000 and low=25, the result is 2000. The casts truncate, and when min equals max
     * both ends are pinned to that value.
     */
    public void onFling(double low, double high)
    {
        activity.saleLowProgress = low;
        activity.saleHighProgress = high;
        if(activity.maxSaleValue == activity.minSaleValue)
        {
            activity.minSaleScreen = (long)activity.minSaleValue;
            activity.maxSaleScreen = (long)activity.minSaleValue;
        } else
        {
            activity.minSaleScreen = (long)((low / 100D) * (activity.maxSaleValue - activity.minSaleValue) + activity.minSaleValue);
            activity.maxSaleScreen = (long)((high / 100D) * (activity.maxSaleValue - activity.minSaleValue) + activity.minSaleValue);
        }
        activity.needRefresh = true;
        activity.saleRangeShow.setText((new StringBuilder(String.valueOf(activity.minSaleScreen))).append("元  -  ").append(activity.maxSaleScreen).append("元").toString());
    }
}
