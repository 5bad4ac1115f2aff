/*
 * Opens ApprovalApplyActivity for the tapped approval process. A Bundle carries the chosen process
 * together with the activity's type guid and FromActivity value.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ApprovalProcessItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalProcessActivity activity;
    ApprovalProcessItemClickListener(ApprovalProcessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, ApprovalApplyActivity.class);
        // Nothing starts when the activity's list is null or empty. The position is assumed to
        // index activity.processes, which is the list the adapter shows.
        if (activity.processes != null && activity.processes.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ApprovalProcess", activity.processes.get(position));
            bundle.putString("WFTypeGuid", activity.typeGuid);
            bundle.putString("FromActivity", activity.fromActivity);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
