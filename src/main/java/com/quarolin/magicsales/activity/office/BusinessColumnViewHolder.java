/*
 * Caches the name, value and divider views of one business-column row, so BusinessColumnAdapter2
 * can rebind a recycled row without looking the views up again.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.TextView;

class BusinessColumnViewHolder {

    private final ApprovalDetailActivity activity;
    TextView nameView;
    TextView valueView;
    View lineView;

    BusinessColumnViewHolder(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

}
