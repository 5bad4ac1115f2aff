/*
 * Holds the avatar, name, description, time and divider views of one DiscussionGroupAdapter row,
 * stored as the row's tag.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DiscussionGroupHolder {
    final DiscussionGroupAdapter adapter;
    ImageView avatar;
    TextView describeView;
    TextView nameView;
    TextView timeView;
    View divider;

    DiscussionGroupHolder(DiscussionGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
