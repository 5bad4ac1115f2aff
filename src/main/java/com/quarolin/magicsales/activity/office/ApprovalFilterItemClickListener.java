/*
 * Handles a tap on a selected filter tag. It parses the tag's "group,option" text and deletes that
 * option's code from the matching filter string held on ApprovalActivity. It then redraws the
 * filter panels from the edited state: the right panel only for the category it is showing, and
 * the left panel's checked ids in full. Last, it removes the tag from the shared label list that
 * both tag adapters display.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

/** remove a selected filter tag and refresh the filter panels */
class ApprovalFilterItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalActivity approvalActivity;

    ApprovalFilterItemClickListener(ApprovalActivity approvalActivity) {
        this.approvalActivity = approvalActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String labelStr = approvalActivity.selectedLabels.get(position);
        // Tags are "group,option". Only a label that splits into exactly two parts edits a filter,
        // but the tapped label is still removed from the list below.
        String[] group_content = labelStr.split(",");
        if (group_content != null && group_content.length == 2) {
            if (ApprovalActivity.SUBMIT_STATUS_LABELS[0].equals(group_content[0])) {
                for (int k = 0; k < ApprovalActivity.MY_STATUS_OPTIONS.length; k++) {
                    if (ApprovalActivity.MY_STATUS_OPTIONS[k].equals(group_content[1])) {
                        // Status filters hold one code per chosen option, which is the option's
                        // index as text. So k = 2 removes every "2" from e.g. "123", leaving "13".
                        approvalActivity.statusFilter = approvalActivity.statusFilter.replace(k + "", "");
                    }
                }
                // Removing the last code would leave an empty string, so it becomes "0" instead.
                // The same reset follows each filter below except the user filter.
                if ("".equals(approvalActivity.statusFilter)) {
                    approvalActivity.statusFilter = "0";
                }
            }

            if (ApprovalActivity.FILTER_LABELS[0].equals(group_content[0])) {
                for (int k = 0; k < ApprovalActivity.TO_ME_STATUS_OPTIONS.length; k++) {
                    if (ApprovalActivity.TO_ME_STATUS_OPTIONS[k].equals(group_content[1])) {
                        approvalActivity.instanceStatusFilter = approvalActivity.instanceStatusFilter.replace(k + "", "");
                    }
                }
                if ("".equals(approvalActivity.instanceStatusFilter)) {
                    approvalActivity.instanceStatusFilter = "0";
                }
            }

            if (ApprovalActivity.FILTER_LABELS[2].equals(group_content[0])) {
                for (int k = 0; k < ApprovalActivity.ALL_ROLE_OPTIONS.length; k++) {
                    if (ApprovalActivity.ALL_ROLE_OPTIONS[k].equals(group_content[1])) {
                        approvalActivity.checkFilter = approvalActivity.checkFilter.replace(k + "", "");
                    }
                }
                if ("".equals(approvalActivity.checkFilter)) {
                    approvalActivity.checkFilter = "0";
                }
            }

            if (ApprovalActivity.FILTER_LABELS[1].equals(group_content[0])) {
                for (int k = 0; k < approvalActivity.approvalTypes.size(); k++) {
                    if (approvalActivity.approvalTypes.get(k).getTypeName().equals(group_content[1])) {
                        // Type codes are shifted by one: the type at index k is the character '0'
                        // + k + 1, so k = 0 removes '1' and k = 2 removes '3'.
                        approvalActivity.typeFilter = approvalActivity.typeFilter.replace((char) ('0' + k + 1) + "", "");
                    }
                }
                if ("".equals(approvalActivity.typeFilter)) {
                    approvalActivity.typeFilter = "0";
                }
            }

            if (ApprovalActivity.FILTER_LABELS[3].equals(group_content[0])) {
                for (int k = 0; k < approvalActivity.friends.size(); k++) {
                    if (approvalActivity.friends.get(k).getXhRealUserName().equals(group_content[1])) {
                        // Friend codes use the index without the shift, so k = 0 removes '0'. An
                        // emptied userFilter stays empty.
                        approvalActivity.userFilter = approvalActivity.userFilter.replace((char) ('0' + k) + "", "");
                    }
                }
            }

        }

        // FILTER_KEYS indexes do not match FILTER_LABELS indexes. For example,
        // instanceStatusFilter is FILTER_LABELS[0] but FILTER_KEYS[1], and typeFilter is
        // FILTER_LABELS[1] but FILTER_KEYS[3]. A category matching none of the five keys leaves
        // the right panel as it is.
        if (ApprovalActivity.FILTER_KEYS[0].equals(approvalActivity.screenRightAdapter.getCategory())) {
            approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[0], approvalActivity.statusFilter);
        } else if (ApprovalActivity.FILTER_KEYS[1].equals(approvalActivity.screenRightAdapter.getCategory())) {
            approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[1], approvalActivity.instanceStatusFilter);
        } else if (ApprovalActivity.FILTER_KEYS[2].equals(approvalActivity.screenRightAdapter.getCategory())) {
            approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[2], approvalActivity.checkFilter);
        } else if (ApprovalActivity.FILTER_KEYS[3].equals(approvalActivity.screenRightAdapter.getCategory())) {
            approvalActivity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[3], approvalActivity.typeFilter);
        } else if (ApprovalActivity.FILTER_KEYS[4].equals(approvalActivity.screenRightAdapter.getCategory())) {
            approvalActivity.screenRightAdapter.setFriendFilter(approvalActivity.friends, approvalActivity.userFilter);
        }
        // This runs after the filter strings were edited, so buildStatusFilter sees the removal.
        approvalActivity.screenLeftAdapter.setCheckedIds(approvalActivity.buildStatusFilter());// 左边栏设置选中文本
        // The label was read by position at the start, so it is removed only now; both tag
        // adapters then get the same shortened list.
        approvalActivity.selectedLabels.remove(position);
        approvalActivity.screenTagAdapter.setItems(approvalActivity.selectedLabels);
        approvalActivity.selectedTagAdapter.setItems(approvalActivity.selectedLabels);
    }
}
