/*
 * Click handler that finishes the ApprovalProcessActivity it was built with, whichever view was
 * clicked.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class ApprovalProcessFinishListener implements View.OnClickListener {
    final ApprovalProcessActivity activity;
    ApprovalProcessFinishListener(ApprovalProcessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
