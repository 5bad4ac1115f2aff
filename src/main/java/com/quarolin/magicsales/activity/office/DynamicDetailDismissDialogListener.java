/*
 * Click handler that dismisses the activity's deleteDynamicDialog, whichever view was clicked,
 * without starting any task.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class DynamicDetailDismissDialogListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    DynamicDetailDismissDialogListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.deleteDynamicDialog.dismiss();
    }
}
