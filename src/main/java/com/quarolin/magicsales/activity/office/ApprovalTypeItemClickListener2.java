/*
 * Opens ApprovalProcessActivity for the tapped approval type, passing that type's WFTypeGuid and
 * the activity's FromActivity value.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ApprovalTypeItemClickListener2 implements AdapterView.OnItemClickListener {
    final ApprovalTypeActivity activity;
    ApprovalTypeItemClickListener2(ApprovalTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ApprovalProcessActivity.class);
        // The extras are added only when position lies within activity.approvalTypes. The activity
        // is started either way, and without the extras in that case.
        if (activity.approvalTypes != null && (activity.approvalTypes.size() > position)) {
            intent.putExtra("WFTypeGuid", activity.approvalTypes.get(position).getWFTypeGuid());
            intent.putExtra("FromActivity", activity.fromActivity);
        }
        activity.startActivity(intent);
    }
}
