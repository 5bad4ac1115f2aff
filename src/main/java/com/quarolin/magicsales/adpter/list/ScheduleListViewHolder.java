/*
 * Plain holder for one schedule row's views. These cover time range, name, place, weather and
 * remark text, status and mark icons, and an action bar with delay and delete buttons.
 */
package com.quarolin.magicsales.adpter.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 顶部的日程信息
 */
class ScheduleListViewHolder {
	LinearLayout header;
	ImageView icon;
	TextView time;
	TextView name;
	TextView address;
	ImageView statusIcon;
	TextView count;
	TextView remark;
	TextView place;

	ImageView scheduleMark;
	ImageView taskMark;
	TextView timeEnd;
	TextView timeSplit;

	RelativeLayout detailsLayout;
	TextView weather;
	RelativeLayout contentLayout;
	RelativeLayout markLayout;
	TextView more;
	LinearLayout actionBar;
	TextView delay;
	TextView delete;

}
