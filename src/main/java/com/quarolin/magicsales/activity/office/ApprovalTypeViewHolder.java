/*
 * Holds the name TextView of one approval-type row and is kept in the row's tag for reuse.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.TextView;

class ApprovalTypeViewHolder {
    TextView nameView;
    ApprovalTypeViewHolder(ApprovalTypeActivity activity) {
        this.activity = activity;
    }
    final ApprovalTypeActivity activity;
}
