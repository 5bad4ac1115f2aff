/*
 * Caches the five text views of one announcement row so that recycled rows are rebound without
 * looking the views up again.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.TextView;

class AnnouncementViewHolder {

	TextView name;
	TextView topFlag;
	TextView time;
	TextView from;
	TextView username;

	AnnouncementViewHolder(NoticeActivity noticeActivity) {
		this.activity = noticeActivity;
	}
	final NoticeActivity activity;
}
