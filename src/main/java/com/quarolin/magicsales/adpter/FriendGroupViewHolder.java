package com.quarolin.magicsales.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one group row's views. It is stored as the row's tag and reused only when the recycled
 * view is a LinearLayout.
 */
class FriendGroupViewHolder {
	final FriendExpandableListAdapter adapter;
	FriendGroupViewHolder(FriendExpandableListAdapter adapter)
	{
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
