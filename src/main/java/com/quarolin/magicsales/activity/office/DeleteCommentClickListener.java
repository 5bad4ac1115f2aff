/*
 * Confirm button of the comment delete dialog: it closes the dialog and hands the comment's
 * position to the activity's deleteChatMessage.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DeleteCommentClickListener  implements View.OnClickListener {
    final WorkReportDetailActivity activity;
    final Dialog dialog;
    /**
     * Index into the activity's chatMessages, fixed when the dialog was built.
     */
    final int position;

    DeleteCommentClickListener(WorkReportDetailActivity workReportDetailActivity,
                               Dialog dialog, int position)
    {
        this.activity = workReportDetailActivity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.deleteChatMessage(this.position);
    }

}
