/*
 * Holds a row's container, name text and select icon, so CompanyListAdapter can rebind recycled
 * rows without repeating view lookups.
 */
package com.quarolin.magicsales.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CompanyViewHolder {

    final CompanySelectActivity activity;

    RelativeLayout container;
    TextView nameText;
    ImageView selectIcon;

    CompanyViewHolder(CompanySelectActivity wo) {
        this.activity = wo;
    }
}
