/*
 * Submit button of the refusal dialog. It passes the typed reason to saveRemark, or shows a toast
 * and leaves the dialog open when the reason is empty.
 */
package com.quarolin.magicsales.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarolin.magicsales.util.ToastUtil;

class RejectReasonClickListener2
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;
    final EditText text;

    RejectReasonClickListener2(TaskDetailActivity activity, EditText text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view)
    {
        String reason = text.getText().toString();
        // TextUtils.isEmpty only rejects zero-length text, so a reason made only of spaces is
        // accepted.
        if (TextUtils.isEmpty(reason))
        {
            ToastUtil.showSingleToast(activity.activityContext, "\u62D2\u7EDD\u7406\u7531\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        } else
        {
            activity.saveRemark(reason);
            return;
        }
    }
}
