/*
 * Click listener that finishes the flow-chart activity it was given, closing that screen.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class CloseActivityClick implements View.OnClickListener {

    private final ApprovalFlowChartActivity activity;

    CloseActivityClick(ApprovalFlowChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
