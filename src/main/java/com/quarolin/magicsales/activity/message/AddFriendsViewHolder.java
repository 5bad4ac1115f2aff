/*
 * Caches the views of one row so an adapter can fill them without repeated lookups, tied to the
 * activity passed on construction.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class AddFriendsViewHolder{
	TextView nameView;
	ImageView iconView;
	ImageView checkView;
	TextView infoView;
	ImageView arrowView;
	TextView userName;
	 
	final AddFriendsToGroupActivity activity ;

	AddFriendsViewHolder(AddFriendsToGroupActivity activity) {
		this.activity = activity;
	}
	 
	
}
