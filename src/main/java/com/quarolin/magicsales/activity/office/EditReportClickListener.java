/*
 * Opens the edit screen for the report shown in the detail activity, passing the loaded detail
 * object, then closes the dialog that held the button.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditReportClickListener implements View.OnClickListener {
    final WorkReportDetailActivity activity;
    final Dialog dialog;
    EditReportClickListener(WorkReportDetailActivity workReportDetailActivity, Dialog dialog)
    {
        this.activity = workReportDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, EditReportActivity.class);
        Bundle bundle = new Bundle();
        // The detail is the activity's current one, which ReportLoadTask fills in; it travels as a
        // Serializable extra under "reportDetail".
        bundle.putSerializable("reportDetail", this.activity.detail);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }

}
