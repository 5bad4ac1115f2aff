/*
 * Closes the DepartmentNoticeDetailActivity when the view this listener is set on is clicked.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DepartmentNoticeDetailActivity activity;

    FinishClickListener(DepartmentNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
