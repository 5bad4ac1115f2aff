/*
 * Checks the reason typed into an EditText and passes it with the row position to
 * TaskScheduleAdapter2.refuseTask.
 */
package com.quarolin.magicsales.adpter.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarolin.magicsales.util.ToastUtil;

class RejectReasonClickListener implements View.OnClickListener {
    final TaskScheduleAdapter2 adapter;
    final int position;
    final EditText reasonEdit;

    RejectReasonClickListener(TaskScheduleAdapter2 adapter, EditText editText, int position) {
        this.adapter = adapter;
        this.reasonEdit = editText;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String reason = this.reasonEdit.getText().toString();
        // isEmpty only catches null or zero-length text, so a reason of only spaces passes; an
        // empty one shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showSingleToast(this.adapter.context, "\u62d2\u7edd\u7406\u7531\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // The null check lets this run even when refuseDialog was never created.
        if (this.adapter.refuseDialog != null) {
            this.adapter.refuseDialog.dismiss();
        }
        this.adapter.refuseTask(this.position, reason);
    }
}
