/*
 * Adapter for NoticeActivity's system notice rows. When the list is null or empty it shows one
 * placeholder row with the system-notice text. Otherwise it shows, per message, an avatar, sender
 * name, mention-linked content and relative send time. Avatars load through the activity's
 * noticeImageLoader and imageOptions. Tapping an avatar opens that sender's profile through
 * SystemNoticeClickListener. Holders kept in row tags let recycled rows be rebound in place.
 */
package com.quarolin.magicsales.activity.message;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.MessageTextUtil;

import java.util.ArrayList;

class SystemNoticeAdapter extends BaseAdapter {

	private ArrayList<Message> messages;

	public SystemNoticeAdapter(NoticeActivity noticeActivity,
			ArrayList messages) {
		this.activity = noticeActivity;
		this.messages = messages;
	}

	public void setMessages(ArrayList<Message> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	public int getCount() {
		// Reports at least one row so the placeholder can show; null or empty gives 1 and 2
		// messages give 2.
		return (messages != null && messages.size() > 0) ? messages.size() : 1;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (messages == null || messages.size() <= 0) {
			// The placeholder gets no tag, so if it comes back as convertView once messages exist,
			// a real row is inflated below.
			convertView = LayoutInflater.from(activity.activityContext)
					.inflate(R.layout.item_no_data, null);
			((TextView) convertView.findViewById(R.id.tv_no_data))
					.setText(R.string.no_data_notice_system);
		} else {
			// The holder is null for a new row and for a recycled placeholder, and both cases fall
			// through to inflation.
			SystemNoticeViewHolder holder = convertView != null ? (SystemNoticeViewHolder) convertView
					.getTag() : null;
			if (null == holder) {
				holder = new SystemNoticeViewHolder(activity);
				convertView = LayoutInflater.from(activity.activityContext).inflate(
						R.layout.item_remind, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			}
			Message m = messages.get(position);
			activity.noticeImageLoader.displayImage(m.getUserXhHeadIcon(), holder.icon,
					activity.imageOptions);
			holder.name.setText(m.getUserRealName());
			SpannableString span = MessageTextUtil.buildMentionSpans(m.getMessageContext(), activity.activityContext, activity);
			holder.content.setText(span);
			// Needed for the clickable mention spans built above to respond to taps.
			holder.content.setMovementMethod(LinkMovementMethod.getInstance());
			holder.time.setText(DateUtil.formatRelativeTime(m.getSendDateTime(), "yyyy-MM-dd HH:mm:ss"));
			// A new listener on each bind keeps the avatar tap tied to the message this row now
			// shows.
			holder.icon.setOnClickListener(new SystemNoticeClickListener(this,m));
		}
		return convertView;
	}
	final NoticeActivity activity;
}
