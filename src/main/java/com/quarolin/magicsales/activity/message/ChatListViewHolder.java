/*
 * Caches the text and image views of one chat list row so GroupChatListAdapter can refill a
 * recycled row without looking up its views again.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class ChatListViewHolder{
	TextView usernameView;
	TextView msgView;
	TextView timeView;
	CircularImageView iconView;
	TextView tagView;
	ImageView identityView;
	 
	final GroupChatListAdapter adapter ;

	ChatListViewHolder(GroupChatListAdapter adapter) {
		this.adapter = adapter;
	}
	 
	
}
