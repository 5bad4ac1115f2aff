/*
 * Caches the views of one chat row for ChatGroupAdapter, so a bound row can be refilled without
 * looking its views up again.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.MaskedMultiImageView;

public class ChatViewHolder {
    final ChatGroupAdapter adapter;
    ImageView headImage;
    MaskedMultiImageView messageImage;
    RelativeLayout rootLayout;
    TextView nameText;
    TextView messageText;
    LinearLayout contentLayout;
    TextView soundTimeText;
    ImageView selectBox;
    View soundLengthView;
    TextView soundLengthText;
    TextView textTimeText;
    RelativeLayout soundLayout;
    ImageView soundIcon;

    /**
     * Only stores the owning adapter; every view field starts null until code in this package
     * assigns it.
     */
    public ChatViewHolder(ChatGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
