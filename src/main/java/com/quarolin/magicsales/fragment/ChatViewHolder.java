/*
 * Holds the child views of one chat list row, so ChatListAdapter looks them up once per inflated
 * row and reuses them whenever the row is recycled.
 */
package com.quarolin.magicsales.fragment;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class ChatViewHolder {

    TextView username;

    TextView msg;

    TextView time;

    TextView tag;

    ImageView identity;

    CircularImageView icon;

    final BaseAdapter mOwner;

    ChatViewHolder(BaseAdapter owner) {
        super();
        mOwner = owner;
    }
}
