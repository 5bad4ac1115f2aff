/*
 * Holds one comment row's avatar, name, time and content views so getView can rebind a recycled
 * row without finding them again.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class CommentViewHolder {

    TextView contentView;

    TextView nameView;

    TextView timeView;

    CircularImageView avatar;
    final WorkReportDetailActivity activity;
    CommentViewHolder(WorkReportDetailActivity activity)
    {
        this.activity = activity;
    }
}
