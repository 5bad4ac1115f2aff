/*
 * Click listener for a comment option. It opens the activity's delete-confirmation dialog for the
 * stored comment guid, then dismisses the options dialog that holds this button.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class CommentOptionClick implements View.OnClickListener {

    private final ApprovalDetailActivity activity;
    private final Dialog dialog;
    private final String guid;

    CommentOptionClick(ApprovalDetailActivity activity, final String guid, Dialog dialog) {
        this.activity = activity;
        this.guid = guid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteCommentDialog(guid);
        dialog.dismiss();
    }

}
