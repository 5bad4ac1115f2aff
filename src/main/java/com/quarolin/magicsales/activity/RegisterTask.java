/*
 * Requests a verification code for registration or password recovery, chosen by the activity's
 * action string. It opens VerifyCodeActivity on "Success" and otherwise shows the returned text.
 * onPreExecute shows the loading bar and disables the code button, runInBackground calls the
 * engine, and showResult restores the UI and picks the next step.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine.TocRegisterEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class RegisterTask extends BackgroundTask<Void, Void, Void>
{

    RegisterTask(RegisterActivity a, Context arg0)
    {
        super(arg0);
        activity = a;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        TocRegisterEngine tocRegisterEngine = new TocRegisterEngine();
        // A session key is fetched and stored in AppConfig on every run, before either request is
        // made.
        AppConfig.sessionKey = tocRegisterEngine.getSessionKey();
        // Only "Register" and "FindPassword" send a request. With any other action, both result
        // fields stay null and showResult just restores the UI.
        if(activity.action.equals("Register"))
        {
            registerResult = tocRegisterEngine.fetchCode(activity.input);
        } else
        if(activity.action.equals("FindPassword"))
            findPasswordResult = tocRegisterEngine.findPassword(activity.input);
        return super.runInBackground(params);
    }

    protected void showResult(Void result)
    {
        // The UI is restored before the result is checked, so the button works again whatever the
        // outcome.
        activity.loadingBar.setVisibility(View.GONE);
        activity.getCodeButton.setClickable(true);
        if(activity.action.equals("Register"))
        {
            // A null or empty result shows nothing, and any other non-"Success" text is itself
            // used as the toast message.
            if(!TextUtils.isEmpty(registerResult))
                if(registerResult.equals("Success"))
                {
                    ToastUtil.showSingleToast(activity, "\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001,\u6CE8\u610F\u67E5\u6536");
                    Intent intent = new Intent(activity, com.quarolin.magicsales.activity.VerifyCodeActivity.class);
                    // VerifyCodeActivity gets the entered phone or email under phone_email, and
                    // the same action under DoWhat.
                    intent.putExtra("phone_email", activity.input);
                    intent.putExtra("DoWhat", activity.action);
                    activity.startActivity(intent);
                } else
                {
                    ToastUtil.showSingleToast(activity, registerResult);
                }
        } else
        if(activity.action.equals("FindPassword") && !TextUtils.isEmpty(findPasswordResult))
            if("Success".equals(findPasswordResult))
            {
                Intent intent = new Intent(activity, com.quarolin.magicsales.activity.VerifyCodeActivity.class);
                intent.putExtra("phone_email", activity.input);
                intent.putExtra("DoWhat", activity.action);
                activity.startActivity(intent);
            } else
            {
                ToastUtil.showSingleToast(activity, findPasswordResult);
            }
        super.onPostExecute(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.getCodeButton.setClickable(false);
    }

    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        showResult(result);
    }

    final RegisterActivity activity;
    private String registerResult;
    private String findPasswordResult;
}
