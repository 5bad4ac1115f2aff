/*
 * Holds the cached views of one AddFriendsExpandableAdapter group row and is kept in the row's tag
 * for reuse.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

// 优化listview的item
class GroupViewHolder {
	ImageView headIcon;
	TextView className;
	TextView gradeSubjectName;
	ImageView statusIcon;
	ImageView groupTagIcon;

	final AddFriendsToGroupActivity activity;

	GroupViewHolder(AddFriendsToGroupActivity context) {
		activity = context;
	}
}
