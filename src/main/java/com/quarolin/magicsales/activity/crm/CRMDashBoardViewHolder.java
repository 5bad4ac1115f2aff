/*
 * Holds one dashboard row's icon and name views so the adapter can refill a recycled row without
 * looking them up again.
 */
package com.quarolin.magicsales.activity.crm;

import android.widget.ImageView;
import android.widget.TextView;

class CRMDashBoardViewHolder {
    final CRMDashBoardActivity activity;
    ImageView icon;
    TextView name;

    CRMDashBoardViewHolder(CRMDashBoardActivity activity) {
        this.activity = activity;
    }
}
