/*
 * Requests a verification code for activity.phone in the background. It first stores a fresh
 * session key in AppConfig.sessionKey, then asks the engine to send the code. On "Success" it
 * shows a toast and binds the timer service. Any other result shows a failure toast and restores
 * the resend view's normal background and clickability.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine.TocRegisterEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class VerifyCodeSendTask extends BackgroundTask<Void, Void, Void> {

    private String sendCodeResult;

    final VerifyCodeActivity activity;


    VerifyCodeSendTask(VerifyCodeActivity wo, Context context) {
        super(context);
        this.activity = wo;
    }

    @Override
    protected Void runInBackground(Void... params) {
        TocRegisterEngine engine = new TocRegisterEngine();
        // The session key is refreshed on every send, before the code request is made.
        AppConfig.sessionKey = engine.getSessionKey();
        sendCodeResult = engine.fetchCode(activity.phone);
        return super.runInBackground(params);
    }

    protected void showSendResult(Void result) {
        if (!TextUtils.isEmpty(sendCodeResult)
                && sendCodeResult.equals("Success")) {
            ToastUtil.showSingleToast(activity, "验证码已发送,注意查收");
            activity.bindTimerService();
        } else {
            ToastUtil.showSingleToast(activity, "验证码获取失败,请重新获取");
            activity.timeView
                    .setBackgroundResource(R.drawable.yellow_bg_shape_n);
            activity.timeView.setClickable(true);
        }
        // BackgroundTask's post step runs after the UI updates here, the reverse of the order used
        // in VerifyCodeRegisterTask.showResult.
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showSendResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


}
