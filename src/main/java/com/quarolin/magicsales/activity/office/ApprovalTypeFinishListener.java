/*
 * Click handler that finishes the ApprovalTypeActivity it was built with, whichever view was
 * clicked.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class ApprovalTypeFinishListener implements View.OnClickListener {
    final ApprovalTypeActivity activity;
    ApprovalTypeFinishListener(ApprovalTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
