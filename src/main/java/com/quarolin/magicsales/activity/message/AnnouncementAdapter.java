/*
 * Feeds a list view with announcement rows built from a list of messages, or with one placeholder
 * row when the list is null or empty. getCount and getView follow the same emptiness rule, so the
 * view always has at least one row to draw. Real rows reuse an AnnouncementViewHolder kept in the
 * row's tag, which saves repeated view lookups. setMessages swaps in a new list and asks the list
 * view to redraw. The owning activity supplies the context used for every inflation.
 */
package com.quarolin.magicsales.activity.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;

class AnnouncementAdapter extends BaseAdapter {

	private ArrayList<Message> messages;

	public AnnouncementAdapter(NoticeActivity noticeActivity,
			ArrayList messages) {
		this.activity = noticeActivity;
		this.messages = messages;
	}

	public void setMessages(ArrayList<Message> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	public int getCount() {
		// At least one row is reported so that the placeholder can show. For example, 0 messages
		// or null gives 1 row, and 3 messages give 3 rows.
		return (messages != null && messages.size() > 0) ? messages.size() : 1;
	}

	/**
	 * Rows expose no item object, so callers have to work from the position, which getItemId
	 * returns as the id.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (messages == null || messages.size() <= 0) {
			// The placeholder view gets no tag. If the list fills later and this view comes back
			// as convertView, the branch below finds no holder and inflates a real row.
			convertView = LayoutInflater.from(activity.activityContext)
					.inflate(R.layout.item_no_data, null);
			((TextView) convertView.findViewById(R.id.tv_no_data))
					.setText(R.string.no_data_notice_department);
		} else {
			// The holder is null for a brand new row and for a recycled placeholder, and both
			// cases lead to inflation.
			AnnouncementViewHolder holder = convertView != null ? (AnnouncementViewHolder) convertView
					.getTag() : null;
			if (null == holder) {
				holder = new AnnouncementViewHolder(activity);
				convertView = LayoutInflater.from(activity.activityContext).inflate(
						R.layout.item_announcement, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.topFlag = (TextView) convertView.findViewById(R.id.tv_istop);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.from = (TextView) convertView
						.findViewById(R.id.tv_from);
				holder.username = (TextView) convertView
						.findViewById(R.id.tv_username);
				convertView.setTag(holder);
			}
			Message m = messages.get(position);
			// The flag is hidden again in the else branch because a recycled row keeps the
			// visibility of the message it last showed.
			if ("1".equals(m.getPara3())) {
				holder.topFlag.setVisibility(View.VISIBLE);
			} else {
				holder.topFlag.setVisibility(View.GONE);
			}
			  
			holder.name.setText(m.getMessageContext());
			holder.time.setText(DateUtil.formatRelativeTime(m.getSendDateTime(), "yyyy-MM-dd HH:mm:ss"));
			holder.from.setText(m.getPara2());
			holder.username.setText(m.getUserRealName());
		}
		return convertView;
	}
	/**
	 * Supplies activityContext, which this adapter uses for inflation and hands to each new
	 * holder.
	 */
	final NoticeActivity activity;
}
