/*
 * Holds the views of one chat message row, including its text content and image view, and is tied
 * to the owning ChatAdapter through owner. Its fields are package-visible, so only adapter code in
 * this package fills them.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.MaskedMultiImageView;

public class MessageViewHolder {
    TextView timeText;
    TextView nameText;
    ImageView avatarImage;
    RelativeLayout bubbleLayout;
    ImageView failIcon;
    TextView statusText;
    View bubbleView;
    LinearLayout contentLayout;
    TextView contentText;
    final ChatAdapter owner;
    MaskedMultiImageView imageContent;

    public MessageViewHolder(ChatAdapter owner) {
        this.owner = owner;
    }
}
