/*
 * Holds the views of one image message row and is tied to its ChatAdapter through owner. Besides
 * the usual header, avatar, bubble and failure views, it carries the image, the side layouts and
 * the progress views. The image view and both progress bars are public, so code outside this
 * package can reach them to update an image and its send progress.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.MaskedMultiImageView;
import com.quarolin.magicsales.view.SendImageProgressBar;

public class ImageMessageViewHolder {
    TextView timeText;
    TextView nameText;
    ImageView avatarImage;
    ImageView failIcon;
    TextView statusText;
    View bubbleView;
    LinearLayout contentLayout;
    final ChatAdapter owner;
    public MaskedMultiImageView imageContent;

    RelativeLayout rightLayout;
    TextView sizeText;
    RelativeLayout leftLayout;
    public ProgressBar progressBar;
    TextView percentText;
    TextView progressText;

    public SendImageProgressBar sendProgressBar;

    public ImageMessageViewHolder(ChatAdapter owner) {
        this.owner = owner;
    }
}
