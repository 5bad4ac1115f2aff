/*
 * Caches the four views of one schedule type row. The adapter keeps it in the row's tag, so a
 * recycled row is rebound without repeated findViewById lookups.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class AdvancedSearchTypeHolder {
    TextView name;
    ImageView check;
    CircularImageView typeIcon;
    RelativeLayout container;
    final AdvancedSearchActivity activity;

    AdvancedSearchTypeHolder(AdvancedSearchActivity activity) {
        this.activity = activity;
    }
}
