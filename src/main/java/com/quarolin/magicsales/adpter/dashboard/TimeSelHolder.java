package com.quarolin.magicsales.adpter.dashboard;

import android.widget.ImageView;
import android.widget.TextView;

class TimeSelHolder {

    final TimeSelAdapter adapter;
    ImageView selectedIcon;
    TextView timeView;

    TimeSelHolder(TimeSelAdapter adapter) {
        this.adapter = adapter;
    }
}
