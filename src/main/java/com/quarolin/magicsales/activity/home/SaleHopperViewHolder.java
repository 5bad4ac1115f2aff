package com.quarolin.magicsales.activity.home;

import android.widget.TextView;

/**
 * Holds the four text views of one funnel ranking row. SaleHopperAdapter stores it as the row tag
 * and reads it back when the row is recycled.
 */
class SaleHopperViewHolder {

	TextView saleName;
	TextView userName;
	TextView customerName;
	TextView saleValue;

	final SaleFunnelDetailActivity activity;

	SaleHopperViewHolder(SaleFunnelDetailActivity activity) {

		this.activity = activity;
	}

}
