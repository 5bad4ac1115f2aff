/*
 * Adapts a list of ActivationRecordItem objects to rows of the item_activation_record layout.
 * setRecords swaps in a new list and tells the list view to redraw. getCount reports zero for a
 * null or empty list. getView reuses recycled rows through a view holder kept as the row's tag,
 * then fills the title, name and time from the record at that position.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.ActivationRecordItem;

import java.util.ArrayList;

class ActivationRecordAdapter extends BaseAdapter {
	final ActivationRecordActivity activity;

	public ActivationRecordAdapter(ActivationRecordActivity parent,
			Context context, ArrayList<ActivationRecordItem> records) {
		super();
		activity = parent;
		this.context = context;
		this.records = records;
	}

	public void setRecords(ArrayList<ActivationRecordItem> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	/**
	 * Replaced as a whole by setRecords and may be null, which getCount treats as an empty list.
	 */
	private Context context;
	private ArrayList<ActivationRecordItem> records;

	@Override
	public int getCount() {
		return (this.records != null && this.records.size() > 0) ? records
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivationRecordViewHolder viewHolder;
		// A null convertView means there is no recycled row, so the layout is inflated once and
		// its children are cached in the holder; recycled rows read the holder back from the tag
		// and skip every findViewById call.
		if (convertView == null) {
			viewHolder = new ActivationRecordViewHolder(activity);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_activation_record, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name_value);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_value);
			viewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ActivationRecordViewHolder) convertView.getTag();
		}

		final ActivationRecordItem item = records
				.get(position);
		// The row's layout is hidden only when the pk name and the note type name are both empty
		// strings; a null value does not equal "" and keeps the row visible.
		if ("".equals(item.getPkName())
				&& "".equals(item.getNoteTypeName())) {
			viewHolder.itemLayout.setVisibility(View.GONE);
		} else {
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
		}
		// Text is set whether or not the row is hidden, so a recycled row never shows the values
		// of its previous record.
		viewHolder.titleView.setText(item.getPkName());
		viewHolder.nameView.setText(item.getCustemerName());
		viewHolder.timeView.setText(item.getDateTimeStamp());

		return convertView;
	}
}
