/*
 * Groups the sub-views of one group row (indicator, subject and class texts, head icon, bottom
 * line, tip layout) with the FriendGroupAdapter it was created for.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandGroupHolder {

	final FriendGroupAdapter adapter;

	ExpandGroupHolder(FriendGroupAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 展开標識icon
	 */
	ImageView indicatorIcon;

	/**
	 * 年級加學科名
	 */
	TextView subjectText;

	/**
	 * 班级名
	 */
	TextView classText;

	/**
	 * 班级头像
	 */
	ImageView headIcon;

	/**
	 * 底部分割線
	 */
	View bottomLine;	
	
	/**
	 * 提示layout
	 */
	RelativeLayout tipLayout;
}
