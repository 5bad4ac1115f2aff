/*
 * Caches the avatar, name, content and time views of one system notice row, so recycled rows skip
 * view lookups.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class SystemNoticeViewHolder {

	ImageView icon;
	TextView name;
	TextView content;
	TextView time;

	SystemNoticeViewHolder(NoticeActivity noticeActivity) {
		this.activity = noticeActivity;
	}
	final NoticeActivity activity;
}
