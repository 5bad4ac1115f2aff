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
 * Per-row view cache for group chat rows in ChatGroupAdapter. It adds a status text, send progress
 * bars and a root layout. The image and progress fields are public.
 */
public class GroupChatViewHolder {
    final ChatGroupAdapter adapter;
    ImageView headImage;
    public MaskedMultiImageView messageImage;
    RelativeLayout imageLayout;
    TextView picTimeText;
    TextView messageText;
    LinearLayout contentLayout;
    TextView statusText;
    TextView soundTimeText;
    ImageView selectBox;
    public ProgressBar sendingProgress;
    View soundLengthView;
    TextView soundLengthText;
    TextView textTimeText;
    RelativeLayout soundLayout;
    public SendImageProgressBar imageProgressBar;
    RelativeLayout rootLayout;
    ImageView soundIcon;

    public GroupChatViewHolder(ChatGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
