package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * Confirm button of remarkDeleteDialog. It closes the dialog, then hands the stored position to
 * deleteComment.
 */
class ConfirmDeleteClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;
    final int position;

    ConfirmDeleteClickListener(TaskDetailActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        activity.remarkDeleteDialog.dismiss();
        activity.deleteComment(position);
    }
}
