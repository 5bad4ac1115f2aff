/*
 * Plain holder of the text, icon and container views for one reply row.
 */
package com.quarolin.magicsales.adpter.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 附件展示界面使用的回复视图
 */
class CommentViewHolder {
	TextView content;
	TextView name;
	TextView time;
	ImageView headIcon;
	LinearLayout container;
}
