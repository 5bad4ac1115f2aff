/*
 * Caches the head image, letter header, name, department line, call button and divider of one
 * contact row, stored as the row's tag.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

final class FriendViewHolder {

	CircularImageView icon;

	TextView catalog;

	TextView name;

	TextView department;

	ImageView callButton;

	View divider;
}
