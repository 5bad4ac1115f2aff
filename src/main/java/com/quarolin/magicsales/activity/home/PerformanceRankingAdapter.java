/*
 * Supplies the rows of the sales ranking list in SalesPerformanceDetailActivity from a list of
 * PerformanceRankingItem. The ranking tasks pass in new data through setItems, which also redraws
 * the list. getView inflates a row once, keeps its four text views in a
 * PerformanceRankingViewHolder stored as the view tag, and fills them from the entry at that
 * position.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.PerformanceRankingItem;

import java.util.ArrayList;

class PerformanceRankingAdapter extends BaseAdapter {

	/**
	 * The activity provides the layout inflater for new rows and is handed to each view holder.
	 */
	final SalesPerformanceDetailActivity activity;

	public PerformanceRankingAdapter(SalesPerformanceDetailActivity activity,
			ArrayList items) {
		super();

		this.activity = activity;

		this.items = items;
	}

	private ArrayList<PerformanceRankingItem> items;

	/**
	 * The list itself is kept, not a copy, and the list is redrawn at once. Passing null empties
	 * the list because getCount then reports 0.
	 */
	public void setItems(ArrayList<PerformanceRankingItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The row position serves as the row id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		PerformanceRankingViewHolder viewHolder = null;
		// A null recycled view means a new row, so the layout is inflated and its text views are
		// looked up only this once. A recycled row brings its holder along in the tag.
		if (arg1 == null) {
			viewHolder = new PerformanceRankingViewHolder(activity);
			arg1 = activity.getLayoutInflater().inflate(
					R.layout.item_performance_ranking_detail, null);

			viewHolder.saleName = (TextView) arg1
					.findViewById(R.id.tv_saleName);
			viewHolder.userName = (TextView) arg1
					.findViewById(R.id.tv_userName);
			viewHolder.customerName = (TextView) arg1
					.findViewById(R.id.tv_customerName);
			viewHolder.saleValue = (TextView) arg1
					.findViewById(R.id.tv_SaleValue);
			arg1.setTag(viewHolder);
		} else {
			viewHolder = (PerformanceRankingViewHolder) arg1.getTag();
		}

		PerformanceRankingItem item = items.get(arg0);

		viewHolder.saleName.setText(item.getSaleName());

		viewHolder.userName.setText(item.getUserName());

		viewHolder.customerName.setText(item.getCustomerName());

		// The currency suffix 元 is appended, so a value of 2500 shows as 2500元.
		viewHolder.saleValue.setText(item.getSaleValue() + "元");

		return arg1;
	}
}
