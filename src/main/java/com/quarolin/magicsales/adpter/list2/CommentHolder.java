/*
 * Caches the four views of one comment row, so recycled rows skip findViewById.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class CommentHolder {
	final ChatCommentAdapter owner;
	CircularImageView avatar;
	TextView name;
	TextView time;
	TextView content;

	CommentHolder(ChatCommentAdapter owner) {
		this.owner = owner;
	}
}
