/*
 * Caches the views of one PostAdapter row so that listeners built for the row can reach them along
 * with the adapter. Fields are package-private and start null until assigned.
 * CopyLongClickListener reads createTimeText to position its copy popup, so that field must be set
 * before a long press.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.MyGridView;

public class ReportViewHolder {
    /**
     * The owning adapter; it is final, so every listener built from this holder reaches the same
     * instance.
     */
    final PostAdapter adapter;
    TextView titleText;
    TextView subtitleText;
    TextView typeText;
    TextView statusText;
    TextView timeText;
    /**
     * Anchor for the copy popup; its width and height at long-press time decide where the popup
     * lands.
     */
    TextView createTimeText;
    TextView nameText;
    CircularImageView headIcon;
    TextView contentText;
    TextView tagText;
    TextView countText;
    TextView summaryText;
    TextView copyText;
    TextView durationText;
    TextView locationText;
    TextView deleteText;
    ImageView arrowIcon;
    ImageView pictureIcon;
    ImageView attachIcon;
    ImageView soundIcon;
    LinearLayout headerLayout;
    LinearLayout voiceLayout;
    LinearLayout contentLayout;
    LinearLayout tagLayout;
    LinearLayout attachLayout;
    LinearLayout footerLayout;
    LinearLayout commentLayout;
    LinearLayout actionLayout;
    LinearLayout replyLayout;
    MyGridView imageGrid;
    TextView typeNameText;
    ImageView rightButton;
    TextView fromNameText;
    LinearLayout bottomLayout;
    ImageView supportIcon;
    LinearLayout supportLayout;
    ImageView deleteIcon;
    TextView commentCountText;
    TextView supportCountText;
    LinearLayout transpondLayout;
    TextView transpondCountText;
    TextView fromWhereText;
    LinearLayout transpondContentLayout;
    TextView voiceTimeText;
    ImageView voicePic;
    LinearLayout mapLayout;
    TextView locationOneText;
    TextView locationTwoText;
    LinearLayout attachesLayout;
    TextView attachesText;

    public ReportViewHolder(PostAdapter postAdapter) {
        this.adapter = postAdapter;
    }
}
