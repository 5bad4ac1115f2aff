/*
 * Lists people by family name, each with one of two read-state labels taken from ReadInfo entries.
 * getView binds each row through a ReadHolder kept in the view tag. setReadInfos replaces the list
 * without calling notifyDataSetChanged, so the caller has to trigger the refresh.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.ReadInfo;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class ReadAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ReadInfo> readInfos;

	/**
	 * This single field is reassigned on each getView call and is only meaningful during that
	 * call's binding.
	 */
	private ReadHolder holder;

	public ReadAdapter(Context context, ArrayList<ReadInfo> readInfos) {
		this.context = context;
		this.readInfos = readInfos;
	}

	public void setReadInfos(ArrayList<ReadInfo> readInfos) {
		this.readInfos = readInfos;
	}

	@Override
	public int getCount() {
		// A null list counts as 0 rows, so getView is never asked to read it.
		return readInfos != null && readInfos.size() > 0 ? readInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			holder = (ReadHolder) convertView.getTag();
		} else {
			holder = new ReadHolder(this);
			convertView = View.inflate(context, R.layout.item_read, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.status = (TextView) convertView
					.findViewById(R.id.tv_is_read);
			convertView.setTag(holder);
		}
		Logger.info("ReadAdapter", readInfos.get(position).getFamilyName()+"");
		holder.name.setText(readInfos.get(position).getFamilyName());
		// Only the exact string "1" picks the first label, and every other value picks the second.
		// getIsReaded must be non-null.
		if (readInfos.get(position).getIsReaded().equals("1")) {
			holder.status.setText("已读");
		} else {
			holder.status.setText("未读");
		}

		return convertView;
	}

}
