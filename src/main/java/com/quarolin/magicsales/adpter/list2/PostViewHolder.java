/*
 * Groups the name, time, content, avatar, photo and root views of one post row.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PostViewHolder {
    TextView nameText;
    TextView timeText;
    TextView contentText;
    ImageView avatarImage;
    ImageView photoImage;
    View itemView;
}
