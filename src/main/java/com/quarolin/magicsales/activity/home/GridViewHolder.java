/*
 * Holder whose textView is looked up once per inflated cell and reused when the cell is recycled;
 * it also keeps a reference to the screen.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.TextView;

/**
 * AddGridAdapter 一格的视图缓存，放在格子视图的 tag 里。
 */
class GridViewHolder {
    TextView textView;
    final AddActivity activity;

    GridViewHolder(AddActivity activity) {
        this.activity = activity;
    }
}
