/*
 * Click listener on the delete-comment confirmation that starts a DeleteCommentTask for the stored
 * comment guid. The dialog stays open here; DeleteCommentTask dismisses it once the call finishes.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DeleteCommentClick implements View.OnClickListener {

    /**
     * Package-visible, like the other fields, because DeleteCommentTask reads them through this
     * object.
     */
    final ApprovalDetailActivity activity;
    final Dialog dialog;
    final String guid;

    DeleteCommentClick(ApprovalDetailActivity activity,
                       String guid, Dialog dialog) {
        this.activity = activity;
        this.guid = guid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DeleteCommentTask(this, activity).start();
    }

}
