/*
 * Holds a row's circular avatar view and the PostAdapter that owns it.
 */
package com.quarolin.magicsales.adpter.list2;

import com.quarolin.magicsales.view.CircularImageView;

class AvatarHolder {
    CircularImageView headIcon;
    final PostAdapter adapter;

    AvatarHolder(PostAdapter adapter) {
        this.adapter = adapter;
    }
}
