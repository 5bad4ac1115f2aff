/*
 * Caches the views of one RemindMeAdapter row, including the dynamic block's icon, name, content
 * and container, so that recycled rows are rebound without repeated lookups.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.activity.BaseActivity;

class RemindMeViewHolder {

	ImageView icon;
	TextView name;
	TextView content;
	TextView time;
	ImageView dynamicIcon;
	TextView dynamicName;
	TextView dynamicContent;
	RelativeLayout dynamicLayout;
	TextView from;

	RemindMeViewHolder(BaseActivity activity) {
		this.activity = activity;
	}
	final BaseActivity activity;
}
