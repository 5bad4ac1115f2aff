/*
 * Adapter shared by NoticeActivity and RemindActivity, with each constructor taking that screen's
 * image loader and display options. With no messages it gives one placeholder row. Otherwise each
 * row shows an avatar, name, relative send time and content whose mention spans respond to taps. A
 * business type "0" row whose content is exactly "messageType" shows an embedded dynamic block
 * built from Para2 and Para3. Other rows hide that block and label their source by type. Holders
 * kept in row tags let recycled rows be rebound in place.
 */
package com.quarolin.magicsales.activity.message;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.MessageTextUtil;

import java.util.ArrayList;

class RemindMeAdapter extends BaseAdapter {

	private ArrayList<Message> messages;

	public RemindMeAdapter(NoticeActivity noticeActivity,
			ArrayList messages) {
		this.activity = noticeActivity;
		this.messages = messages;
		// Loader and options are captured once from the activity, so later changes on the activity
		// do not reach this adapter.
		this.imageLoader = noticeActivity.noticeImageLoader;
		this.imageOptions = noticeActivity.imageOptions;
	}

	/**
	 * The to-do list of RemindActivity shows the same rows, with that screen's loader and options.
	 */
	public RemindMeAdapter(RemindActivity remindActivity,
			ArrayList messages) {
		this.activity = remindActivity;
		this.messages = messages;
		this.imageLoader = remindActivity.remindImageLoader;
		this.imageOptions = remindActivity.displayOptions;
	}

	public void setMessages(ArrayList<Message> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	public int getCount() {
		// Reports at least one row so the placeholder can show; an empty list gives 1 and 4
		// messages give 4.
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
			// The placeholder has no tag, so if it is recycled once messages exist, the branch
			// below inflates a real row.
			convertView = LayoutInflater.from(activity.activityContext)
					.inflate(R.layout.item_no_data, null);
			((TextView) convertView.findViewById(R.id.tv_no_data))
					.setText(R.string.no_data_notice_me);
		} else {
			RemindMeViewHolder holder = convertView != null ? (RemindMeViewHolder) convertView
					.getTag() : null;
			if (null == holder) {
				holder = new RemindMeViewHolder(activity);
				convertView = LayoutInflater.from(activity.activityContext)
						.inflate(R.layout.item_remindme, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.dynamicIcon = (ImageView) convertView
						.findViewById(R.id.iv_icon_dynamic);
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.from = (TextView) convertView
						.findViewById(R.id.tv_from);
				holder.content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.time = (TextView) convertView
						.findViewById(R.id.tv_time);

				holder.dynamicName = (TextView) convertView
						.findViewById(R.id.tv_name_dynamic);
				holder.dynamicContent = (TextView) convertView
						.findViewById(R.id.tv_content_dynamic);
				holder.dynamicLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_dynamic);
				convertView.setTag(holder);
			}
			Message m = messages.get(position);
			imageLoader.displayImage(
					m.getUserXhHeadIcon(), holder.icon, imageOptions);
			holder.name.setText(m.getUserRealName());
			holder.time.setText(DateUtil.formatRelativeTime(m.getSendDateTime(), "yyyy-MM-dd HH:mm:ss"));
			SpannableString span = MessageTextUtil.buildMentionSpans(
					m.getMessageContext(), activity.activityContext, activity);
			holder.content.setText(span);
			// LinkMovementMethod is what makes the clickable mention spans in the content react to
			// taps.
			holder.content.setMovementMethod(LinkMovementMethod.getInstance());

			// A fresh listener on each bind ties the avatar tap to the message now shown, not to
			// the one a recycled row showed before.
			holder.icon.setOnClickListener(new UserInfoClickListener(this,m));

			// Cleared first so that a recycled row keeps no old label. Dynamic rows and unknown
			// types end up blank.
			holder.from.setText("");
			// Both conditions are needed: a type "0" row with any other content takes the else
			// branch and hides the block.
			if ("0".equals(m.getBusiType())&&"messageType".equals(m.getMessageContext())) {
				holder.dynamicLayout.setVisibility(View.VISIBLE);
				holder.dynamicContent.setText(MessageTextUtil.stripMentionTags(m.getPara2()));
				if (m.getPara3() != null) {
					// The pipe is escaped because split takes a regex. For example, "A|B" gives
					// the name A and the icon address B, while fewer than two parts leaves the
					// name and icon untouched.
					String[] split = m.getPara3().split("\\|");
					if (split != null && split.length >= 2) {
						holder.dynamicName.setText(split[0]);
						imageLoader
								.displayImage(
										split[1],
										holder.dynamicIcon, imageOptions);
					}
				}
			
				imageLoader.displayImage(
						m.getUserXhHeadIcon(), holder.icon, imageOptions);

			}else{
				// Hidden explicitly, because a recycled row may have shown the dynamic block for
				// an earlier message.
				holder.dynamicLayout.setVisibility(View.GONE);
				//0动态，1工作报告，2审批，3任务日程，4任务
				if ("1".equals(m.getBusiType())) {
					holder.from.setText("来自工作报告");
				} else if ("2".equals(m.getBusiType())) {
					holder.from.setText("来自审批");
				} else if ("3".equals(m.getBusiType())) {
					holder.from.setText("来自日程");
				} else if ("4".equals(m.getBusiType())) {
					holder.from.setText("来自任务");
				}
			}
		}
		return convertView;
	}
	/**
	 * Typed as BaseActivity so that both screens fit. It supplies activityContext for inflation
	 * and for the mention spans, and is the activity that clicks start from.
	 */
	final BaseActivity activity;
	final ImageLoader imageLoader;
	final DisplayImageOptions imageOptions;
}
