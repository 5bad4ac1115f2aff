/*
 * Holds the avatar, name, description, time and divider views of one MessageSearchAdapter row,
 * kept as the row's tag.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MessageSearchHolder {
    final MessageSearchAdapter adapter;
    ImageView avatar;
    TextView nameView;
    TextView describeView;
    TextView timeView;
    View divider;

    MessageSearchHolder(MessageSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
