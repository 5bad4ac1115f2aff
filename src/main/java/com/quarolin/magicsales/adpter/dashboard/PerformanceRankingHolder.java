package com.quarolin.magicsales.adpter.dashboard;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PerformanceRankingHolder {

    final PerformanceRankingAdapter adapter;
    TextView saleNameView;
    TextView userNameView;
    TextView customerNameView;
    TextView saleValueView;
    RelativeLayout itemLayout;

    PerformanceRankingHolder(PerformanceRankingAdapter adapter) {
        this.adapter = adapter;
    }
}
