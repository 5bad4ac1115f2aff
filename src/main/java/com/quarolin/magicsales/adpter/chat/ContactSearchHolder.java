/*
 * Holds the avatar, name and divider views of one contact search row, tagged onto the row by
 * ContactSearchAdapter.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ContactSearchHolder {
    final ContactSearchAdapter adapter;
    ImageView avatar;
    TextView nameView;
    View divider;

    ContactSearchHolder(ContactSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
