/*
 * Click handler that dismisses the activity's deleteDialog. That dialog is separate from
 * deleteDynamicDialog, which DynamicDetailDismissDialogListener closes.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class DynamicDetailDismissListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    DynamicDetailDismissListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
