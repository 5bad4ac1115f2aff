/*
 * Replaces the action dialog with a delete confirmation dialog whose no and yes buttons get
 * CancelDeleteListener and ConfirmDeleteListener. Both reach back through this object for the
 * adapter, note GUID and position. The dialog is kept in adapter.secondDialog so they can dismiss
 * it.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.AlertDialog;
import android.view.View;

import com.quarolin.magicsales.R;

/**
 * 删除按钮点击监听
 */
class DeleteClickListener implements View.OnClickListener {

    final PostAdapter adapter;

    final String noteGuid;
    final int position;

    DeleteClickListener(PostAdapter adapter, String noteGuid, int position) {
        this.adapter = adapter;
        this.noteGuid = noteGuid;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionDialog.dismiss();
        adapter.secondDialog = new AlertDialog.Builder(adapter.context).create();
        adapter.secondDialog.show();
        View view = View.inflate(adapter.context,
                R.layout.pop_delete_dynamic, null);
        view.findViewById(R.id.tv_delete_no).setOnClickListener(
                new CancelDeleteListener(this));
        view.findViewById(R.id.tv_delete_yes).setOnClickListener(
                new ConfirmDeleteListener(this));
        // The content view is set after show() because an AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        adapter.secondDialog.getWindow().setContentView(view);
    }
}
