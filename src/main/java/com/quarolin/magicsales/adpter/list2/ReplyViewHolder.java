/*
 * Caches the views of one reply row so that a recycled row, found through its tag, can be rebound
 * without further findViewById calls.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class ReplyViewHolder {
	TextView replyTime;
	CircularImageView headIcon;
	TextView userName;
	LinearLayout commentsLayout;
	RelativeLayout commentItem;
	final AlbumDetailAdapter adapter;
	TextView replyContent;

	ReplyViewHolder(AlbumDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
