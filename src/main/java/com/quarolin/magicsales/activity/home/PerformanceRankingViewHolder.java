/*
 * Holds the four text views of one ranking row, so a recycled row is refilled without new lookups.
 * PerformanceRankingAdapter keeps it as the row's tag.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.TextView;

class PerformanceRankingViewHolder {

	TextView saleName;
	TextView userName;
	TextView customerName;
	TextView saleValue;

	final SalesPerformanceDetailActivity activity;

	PerformanceRankingViewHolder(SalesPerformanceDetailActivity activity) {

		this.activity = activity;
	}

}
