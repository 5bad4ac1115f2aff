/*
 * Holds one attachment row's icon and name views so a recycled row can be rebound without looking
 * them up again.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.ImageView;
import android.widget.TextView;

class AttachViewHolder {
    ImageView icon;

    TextView nameView;

    final WorkReportDetailActivity activity;
    AttachViewHolder(WorkReportDetailActivity activity)
    {
        this.activity = activity;
    }
}
