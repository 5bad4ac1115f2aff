/*
 * Holds one task/schedule row's views; TaskScheduleAdapter keeps it in the row tag and fills or
 * hides each field by item type.
 */
package com.quarolin.magicsales.adpter.list;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 日程列表
 *
 */
class TaskScheduleViewHolder {
	ImageView icon;//标题下的任务/完成/未完成小标记
	TextView time;
	TextView name;
	// 标识器
	ImageView scheduleMark;
	ImageView taskMark;
	TextView timeEnd;
	TextView timeSplit;

	TextView relatedName;//签到关联商机/客户客户名称
	RelativeLayout detailsLayout;
}
