/*
 * Click listener that closes its dialog and opens EditApprovalActivity. It hands over the current
 * approval detail as a serializable extra under the "approvalDetail" key.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditApprovalClick implements View.OnClickListener {

    private final ApprovalDetailActivity activity;
    private final Dialog dialog;

    EditApprovalClick(ApprovalDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, EditApprovalActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read the same "approvalDetail" key, and putSerializable
        // requires the detail's class to implement Serializable.
        bundle.putSerializable("approvalDetail", activity.approvalDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
