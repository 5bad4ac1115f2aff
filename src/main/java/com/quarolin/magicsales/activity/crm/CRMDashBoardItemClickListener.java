/*
 * Opens the dashboard that was tapped, taking it from the activity's own dashBoards list by the
 * row position.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.crm.CRMDashBoard;

/**
 * 点击CRM视图项目
 */
class CRMDashBoardItemClickListener implements AdapterView.OnItemClickListener {
    final CRMDashBoardActivity activity;

    CRMDashBoardItemClickListener(CRMDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // If the list is null or has no entry at the tapped position, the tap does nothing instead
        // of throwing.
        if (activity.dashBoards != null && activity.dashBoards.size() > pos) {
            CRMDashBoard dashBoard = activity.dashBoards.get(pos);
            activity.openDashBoard(dashBoard);
        }
    }
}
