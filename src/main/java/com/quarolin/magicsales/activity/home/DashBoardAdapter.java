/*
 * Single-row adapter that hands all binding to DashBoardActivity. getView inflates the row layout
 * once, lets the activity find its views, and asks the activity to fill them only when data is
 * present. setData swaps in the new data and calls notifyDataSetChanged, which runs getView again
 * for the one row.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.DashBoard;

/**
 * 仪表盘列表：只有一行（activity_dash_board_item），由 DashBoardActivity 绑定视图并填入数据。
 * 数据到达前这一行显示空白的看板。
 */
class DashBoardAdapter extends BaseAdapter {
	final DashBoardActivity activity;
	private DashBoard dashBoard;

	DashBoardAdapter(DashBoardActivity activity, DashBoard dashBoard) {
		this.activity = activity;
		this.dashBoard = dashBoard;
	}

	/**
	 * 换上新加载的数据并重画这一行
	 */
	void setData(DashBoard dashBoard) {
		this.dashBoard = dashBoard;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return dashBoard;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused, but bindViews still runs each time so the activity's view
		// fields point at the row being drawn.
		if (view == null) {
			view = View.inflate(activity, R.layout.activity_dash_board_item, null);
		}
		activity.bindViews(view);
		if (dashBoard != null) {
			activity.fillData();
		}
		return view;
	}
}
