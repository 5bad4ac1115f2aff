/*
 * Closes the delete confirmation dialog without deleting anything. It reaches the dialog through
 * the DeleteClickListener that created and showed it.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

/**
 * 取消删除动态按钮点击监听
 */
class CancelDeleteListener implements View.OnClickListener {

    private final DeleteClickListener deleteListener;

    CancelDeleteListener(DeleteClickListener listener) {
        deleteListener = listener;
    }

    @Override
    public void onClick(View v) {
        deleteListener.adapter.secondDialog.dismiss();
    }
}
