/*
 * Holds the views of one task row in TaskExpandableAdapter: the clickable container, status mark,
 * name, end time and source line.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TaskChildHolder {
	final TaskExpandableAdapter owner;
	RelativeLayout allLayout;
	ImageView mark;
	TextView name, time;
	TextView relatedName;

	TaskChildHolder(TaskExpandableAdapter owner) {
		this.owner = owner;
	}
}
