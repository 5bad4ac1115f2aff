/*
 * Starts the delete request once the user confirms. It hands the task this listener, through which
 * the task reaches the note GUID, position and adapter.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

/**
 * 确认删除动态按钮点击监听
 */
class ConfirmDeleteListener implements View.OnClickListener {

    final DeleteClickListener deleteListener;

    ConfirmDeleteListener(DeleteClickListener listener) {
        deleteListener = listener;
    }

    @Override
    public void onClick(View v) {
        DeleteNoteTask task = new DeleteNoteTask(this, deleteListener.adapter.context);
        task.start();
    }

}
