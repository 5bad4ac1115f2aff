/*
 * Holds the container, type name, count and divider line views of one group header in
 * TaskExpandableAdapter.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TaskGroupHolder {
	final TaskExpandableAdapter owner;
	RelativeLayout layout;
	TextView typeName, count;
	View line;

	TaskGroupHolder(TaskExpandableAdapter owner) {
		this.owner = owner;
	}
}
