/*
 * Holds the arrow, icon and name views of one row in the group edit screen's list.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class GroupEditViewHolder {
  GroupEditViewHolder(FriendsGroupEditActivity activity) {
    this.activity = activity;
  }
  final FriendsGroupEditActivity activity;

  ImageView arrowView;
  ImageView iconView;
  TextView nameView;
}
