package com.quarolin.magicsales.adpter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.MaskedMultiImageView;

/**
 * Per-row view cache for ChatGroupAdapter, holding text, image, sound and status views. Every
 * field stays null until assigned.
 */
public class ChatViewHolder {
    final ChatGroupAdapter adapter;
    ImageView headIcon;
    MaskedMultiImageView imageContent;
    RelativeLayout imageContainer;
    TextView nameText;
    TextView contentText;
    LinearLayout textContainer;
    TextView readStatusText;
    ImageView sendFailIcon;
    View soundView;
    TextView soundDurationText;
    TextView timeText;
    RelativeLayout soundContainer;
    ImageView soundIcon;

    public ChatViewHolder(ChatGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
