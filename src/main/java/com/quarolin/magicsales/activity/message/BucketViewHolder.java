/*
 * Caches a bucket row's cover, name and count views, attached as the row's tag so recycled rows
 * can reuse them.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
    ImageView cover;
    TextView name;
    TextView count;
    final ChooseMainActivity activity;

    BucketViewHolder(ChooseMainActivity activity) {
        this.activity = activity;
    }

}
