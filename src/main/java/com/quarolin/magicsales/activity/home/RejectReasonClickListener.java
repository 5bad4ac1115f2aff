/*
 * Reads the reason from the dialog's EditText when the button is clicked and hands it to
 * activity.submitRequest.
 */
package com.quarolin.magicsales.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarolin.magicsales.util.ToastUtil;

/**
 * 拒绝日程对话框的“拒绝”：理由为空时提示，否则发送拒绝。
 */
class RejectReasonClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;
    final EditText reasonEdit;

    RejectReasonClickListener(ScheduleDetailActivity activity, EditText reasonEdit) {
        this.activity = activity;
        this.reasonEdit = reasonEdit;
    }

    @Override
    public void onClick(View v) {
        String reason = reasonEdit.getText().toString();
        // An empty reason stops here with a toast and the dialog stays open. A reason made only of
        // spaces is not empty, so it passes.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showSingleToast(activity.activityContext, "拒绝理由不能为空");
            return;
        }
        activity.submitRequest(reason);
    }
}
