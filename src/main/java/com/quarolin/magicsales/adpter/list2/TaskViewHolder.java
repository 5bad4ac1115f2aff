/*
 * Holds the row views that TaskScheduleAdapter looks up once and reuses on recycling.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TaskViewHolder {
    RelativeLayout layout;
    ImageView markIcon;
    TextView nameText;
    TextView timeText;
    TextView businessText;
}
