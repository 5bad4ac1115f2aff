/*
 * Builds the rows of the funnel ranking list from SaleHopper entries, reusing the performance
 * ranking row layout and its four text fields. Load tasks swap in data with setHoppers. getView
 * inflates a row once, keeps its text views in a SaleHopperViewHolder attached as the view tag,
 * and fills them from the entry at the position.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.SaleHopper;

import java.util.ArrayList;

class SaleHopperAdapter extends BaseAdapter {

	final SaleFunnelDetailActivity activity;

	public SaleHopperAdapter(SaleFunnelDetailActivity activity,
			ArrayList hoppers) {
		super();

		this.activity = activity;

		this.hoppers = hoppers;
	}

	private ArrayList<SaleHopper> hoppers;

	/**
	 * The given list is stored as is and the list redrawn. Null shows no rows because getCount
	 * returns 0 for it.
	 */
	public void setHoppers(ArrayList<SaleHopper> hoppers) {
		this.hoppers = hoppers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hoppers != null ? hoppers.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The row position is used as the id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		SaleHopperViewHolder viewHolder = null;
		// Inflation and view lookups happen only for a new row. A recycled row already carries its
		// holder in the tag.
		if (arg1 == null) {
			viewHolder = new SaleHopperViewHolder(activity);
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
			viewHolder = (SaleHopperViewHolder) arg1.getTag();
		}

		SaleHopper hopper = hoppers.get(arg0);

		viewHolder.saleName.setText(hopper.getSaleName());

		viewHolder.userName.setText(hopper.getUserName());

		viewHolder.customerName.setText(hopper.getCustomerName());

		// 元 is appended to the value, so 800 becomes 800元.
		viewHolder.saleValue.setText(hopper.getSaleValue() + "元");

		return arg1;
	}
}
