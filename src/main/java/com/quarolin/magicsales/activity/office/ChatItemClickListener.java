/*
 * Opens the delete dialog when the user taps one of their own comments on a work report.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;

class ChatItemClickListener implements AdapterView.OnItemClickListener {

    final WorkReportDetailActivity activity;
    ChatItemClickListener(WorkReportDetailActivity workReportDetailActivity) {
        this.activity = workReportDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps at or past the end of chatMessages are ignored instead of indexing out of range.
        // The comment's author guid must also equal the signed-in user's guid before the dialog
        // opens.
        boolean inRange = activity.chatMessages.size() > position;
        // only the current user's own comments can be deleted
        if ((inRange) && (AppConstants.userGuid.equals(activity.chatMessages.get(position).getUserGuid())))
            activity.showApprovalDeleteDialog(position);
    }

}
