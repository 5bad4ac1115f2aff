/*
 * Caches the child views of an item_lv_add row, so both quick-operation adapters can rebind
 * recycled rows without calling findViewById again.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FastOperateViewHolder {
    ImageView iconView;
    TextView nameView;
    LinearLayout controlLayout;
    TextView showView;
    View lineView;
    final SetFastOperateActivity activity;

    FastOperateViewHolder(SetFastOperateActivity activity) {
        this.activity = activity;
    }
}
