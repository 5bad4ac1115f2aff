/*
 * Responds to a tap on a filter category in the left panel. It records and highlights the tab,
 * then fills the right panel with that category's options. Which category sits at each position
 * depends on approvalMode. The participant filter view and the hint text are hidden first and
 * shown again only when the participant category is picked.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** show the filter options of the picked category for the current approval mode */
class ApprovalTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalActivity approvalActivity;
    final TextView filterView;

    ApprovalTypeItemClickListener(ApprovalActivity approvalActivity, TextView filterView) {
        this.approvalActivity = approvalActivity;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        approvalActivity.lastPickedTab = position;
        approvalActivity.screenLeftAdapter.updateSelection(position, approvalActivity.buildStatusFilter());
        filterView.setVisibility(View.GONE);
        approvalActivity.screenHintText.setVisibility(View.GONE);
        // Mode 1 offers status and type. Mode 2 offers instance status, type, check and
        // participant. Mode 3 offers type and participant. Any other position or mode leaves the
        // right panel unchanged.
        if (approvalActivity.approvalMode == 1) {
            if (position == 0) {
                approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[0], approvalActivity.statusFilter);
            } else if (position == 1) {
                approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[3], approvalActivity.typeFilter);
            }
        } else if (approvalActivity.approvalMode == 2) {
            if (position == 0) {
                approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[1], approvalActivity.instanceStatusFilter);
            } else if (position == 1) {
                approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[3], approvalActivity.typeFilter);
            } else if (position == 2) {
                approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[2], approvalActivity.checkFilter);
            } else if (position == 3) {
                // For the participant category, the right panel lists friends with userFilter
                // marking the chosen ones, and the filter view becomes visible again.
                approvalActivity.screenRightAdapter.setFriendFilter(approvalActivity.friends, approvalActivity.userFilter);
                filterView.setVisibility(View.VISIBLE);
                // The hint appears only when no creator ids are set, treating null and an empty
                // string alike.
                if (approvalActivity.createUserIds == null || "".equals(approvalActivity.createUserIds)) {
                    approvalActivity.screenHintText.setVisibility(View.VISIBLE);
                }
            }
        } else if (approvalActivity.approvalMode == 3) {
            if (position == 0) {
                approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[3], approvalActivity.typeFilter);
            } else if (position == 1) {
                approvalActivity.screenRightAdapter.setFriendFilter(approvalActivity.friends, approvalActivity.userFilter);
                filterView.setVisibility(View.VISIBLE);
                if (approvalActivity.createUserIds == null || "".equals(approvalActivity.createUserIds)) {
                    approvalActivity.screenHintText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
