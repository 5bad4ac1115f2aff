/*
 * Holds the circular avatar and name views of one FriendAvatarAdapter grid cell, stored as the
 * cell's tag.
 */
package com.quarolin.magicsales.adpter.chat;

import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class FriendAvatarHolder {
    final FriendAvatarAdapter adapter;
    CircularImageView avatar;
    TextView nameView;

    FriendAvatarHolder(FriendAvatarAdapter adapter) {
        this.adapter = adapter;
    }
}
