/*
 * Holds the name TextView of one approval-process row, so a recycled row skips a fresh lookup.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.TextView;

class ApprovalProcessViewHolder {
    final ApprovalProcessActivity activity;
    ApprovalProcessViewHolder(ApprovalProcessActivity activity) {
        this.activity = activity;
    }
    TextView nameView;
}
