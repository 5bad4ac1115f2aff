/*
 * Dismisses reassignDialog. The person picked from the address book is dropped, because only
 * ReassignOkClickListener applies that choice.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

/**
 * 重新分配确认框的“取消”：只关闭对话框，负责人不变。
 */
class ReassignCancelClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    ReassignCancelClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reassignDialog.dismiss();
    }
}
