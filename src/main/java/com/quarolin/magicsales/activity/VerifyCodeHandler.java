/*
 * Updates the verify-code button according to the message's what value. A positive value shows a
 * countdown and locks the button, and 0 restores the button and re-enables submit. -1000 resets
 * the label and re-enables submit, -100 shows a session key error toast, and any other negative
 * value does nothing.
 */
package com.quarolin.magicsales.activity;

import android.os.Handler;
import android.os.Message;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

class VerifyCodeHandler extends Handler {

    final VerifyCodeActivity activity;

    VerifyCodeHandler(VerifyCodeActivity wo) {
        this.activity = wo;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // For example, what=45 shows 45 followed by the wait text and keeps the button unclickable
        // until a message with 0 arrives.
        if (msg.what > 0) {
            activity.timeView.setText(msg.what + "秒后重新获取");
            activity.timeView.setBackgroundResource(R.drawable.yellow_bg_shape_p);
            activity.timeView.setClickable(false);
        } else if (msg.what == 0) {
            activity.timeView.setText("重新获取验证码");
            activity.timeView.setBackgroundResource(R.drawable.yellow_bg_shape_n);
            activity.timeView.setClickable(true);
            // 计时结束释放按钮
            activity.setSubmitEnabled(true);
        } else if (msg.what == -1000) {
            activity.timeView.setText("获取验证码");
            activity.setSubmitEnabled(true);
        } else if (msg.what == -100) { // 获取sessionkey出错

            ToastUtil.showSingleToast(activity, "获取SessionKey出现问题");
        }
    }
}
