/*
 * Caches the views of one contact row, so FriendGroupAdapter.getChildView looks them up once on
 * inflation and then reuses them through the row's tag.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FriendChildViewHolder2 {
    TextView nameText;
    ImageView headIcon;
    View topLine;
    ImageView userTypeIcon;
    TextView statusText;
    TextView groupNameText;
    final FriendGroupAdapter owner;

    FriendChildViewHolder2(FriendGroupAdapter friendGroupAdapter) {
        this.owner = friendGroupAdapter;
    }
}
