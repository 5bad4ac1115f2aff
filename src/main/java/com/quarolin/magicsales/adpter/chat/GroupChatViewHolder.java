package com.quarolin.magicsales.adpter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.MaskedMultiImageView;
import com.quarolin.magicsales.view.SendImageProgressBar;

/**
 * Per-row view cache for group chat rows in ChatGroupAdapter. It adds a read count, send progress
 * bars and a root layout. The image and progress fields are public.
 */
public class GroupChatViewHolder {
    final ChatGroupAdapter adapter;
    ImageView avatar;
    public MaskedMultiImageView image;
    RelativeLayout imageContainer;
    TextView nameText;
    TextView contentText;
    LinearLayout textContainer;
    TextView readStatusText;
    TextView readCountText;
    ImageView sendFailIcon;
    public ProgressBar progressBar;
    View soundView;
    TextView soundDurationText;
    TextView timeText;
    RelativeLayout soundContainer;
    public SendImageProgressBar imageProgressBar;
    RelativeLayout rootLayout;
    ImageView soundIcon;

    public GroupChatViewHolder(ChatGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
