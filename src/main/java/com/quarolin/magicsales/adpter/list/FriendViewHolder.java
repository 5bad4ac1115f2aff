/*
 * Caches one friend row's views; getView stores it as the row view's tag and reads it back on
 * reuse.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendViewHolder {
	TextView catalog;
	ImageView icon;
	TextView name;
	TextView department;
	ImageView callIcon;
	View middleLine;
	RelativeLayout listItem;
}
