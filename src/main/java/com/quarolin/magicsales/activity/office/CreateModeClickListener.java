/*
 * Applies the "Create" sort choice from the sort popup. The popup closes, the choice is saved
 * under SORT_PREF_KEY, the activity's sort fields and label are set, and the approval list is
 * reloaded.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.PopupWindow;

import com.quarolin.magicsales.util.SharedPrefsHelper;

/** switch the approval list to "recently created" order and reload it */
class CreateModeClickListener implements View.OnClickListener {
    final ApprovalActivity approvalActivity;
    final PopupWindow popupWindow;

    CreateModeClickListener(ApprovalActivity approvalActivity, PopupWindow popupWindow) {
        this.approvalActivity = approvalActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        SharedPrefsHelper.putStringPref(approvalActivity.getApplicationContext(), ApprovalActivity.SORT_PREF_KEY, "Create");
        approvalActivity.sortOrder = "Create";
        // sortOrder was just set to "Create", so both conditionals take their first branch: the
        // label reads 最近创建 and defaultSort becomes "Create".
        approvalActivity.sortText.setText(approvalActivity.sortOrder.equals("Create")?"最近创建":"最近修改");
        approvalActivity.defaultSort = approvalActivity.sortOrder.equals("Create")? "Create" : "update";
        approvalActivity.loadApprovals();
    }
}
