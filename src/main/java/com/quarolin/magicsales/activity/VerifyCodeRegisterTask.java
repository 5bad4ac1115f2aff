/*
 * Checks the entered verification code in the background and moves on from VerifyCodeActivity
 * according to activity.doWhat. For "Register", ErrorCode "3" passes the parsed company list to
 * CompanySelectActivity, and Results "Success" opens InitSetActivity. For "FindPassword", an
 * engine result of "Success" opens ResetPasswordActivity. onPreExecute shows the loading bar and
 * locks the submit view, and showResult restores both before routing.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.bean.my.Company;
import com.quarolin.magicsales.engine.TocRegisterEngine;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.GsonHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeRegisterTask extends BackgroundTask<Void, Void, Void> {

    /**
     * This field is filled on the worker thread and read in showResult after doInBackground has
     * returned.
     */
    private String registerResult;

    private String findPasswordResult;

    final VerifyCodeActivity activity;

    VerifyCodeRegisterTask(VerifyCodeActivity wo, Context context) {
        super(context);
        this.activity = wo;
    }

    @Override
    protected Void runInBackground(Void... params) {
        TocRegisterEngine engine = new TocRegisterEngine();
        // doWhat must not be null. Any value other than the two handled ones skips both calls and
        // leaves both results null.
        if (activity.doWhat.equals("Register")) {
            registerResult = ServiceRequest.getInstance()
                    .checkRegistIdentityNum(activity.code);
        } else if (activity.doWhat.equals("FindPassword")) {
            findPasswordResult = engine.getSecret(activity.code);
        }
        return super.runInBackground(params);
    }

    protected void showResult(Void result) {
        // BackgroundTask's post step runs here before any of the UI updates.
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.submitView.setClickable(true);
        if (activity.doWhat.equals("Register")) {
            try {
                JSONObject data = new JSONObject(registerResult);
                String error = data.getString("ErrorCode");
                // ErrorCode "3" leads to company selection, with the same response text parsed
                // again by GsonHelper into Company objects.
                if ("3".equals(error)) {
                    // 获取手机号下的公司列表

                    List<Company> company = new GsonHelper().parseList(
                            registerResult, Company.class).getResults();

                    Intent intent = new Intent(activity, CompanySelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("FromActivity", "VerifyCodeActivity");
                    bundle.putString("strUserName", activity.phone);
                    // The cast requires the returned list to be Serializable, otherwise it throws
                    // ClassCastException.
                    bundle.putSerializable("companies", (Serializable) company);
                    intent.putExtras(bundle);
                    // This path does not finish the activity, so pressing back returns to code
                    // entry.
                    activity.startActivity(intent);

                } else {
                    // For any other ErrorCode only the exact Results value "Success" passes, and
                    // everything else is reported as a wrong code.
                    final String item = data.getString("Results");
                    if (!TextUtils.isEmpty(item) && item.equals("Success")) {
                        Intent iSet = new Intent(activity,
                                InitSetActivity.class);
                        iSet.putExtra("phone_email", activity.phone);
                        iSet.putExtra("FromActivity", "VerifyCodeActivity");
                        activity.startActivity(iSet);
                        activity.finish();
                    } else {
                        ToastUtil.showSingleToast(activity, "验证码错误");
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key is also shown to the user as a wrong code.
                ToastUtil.showSingleToast(activity, "验证码错误");
                e.printStackTrace();
            }
        } else if (activity.doWhat.equals("FindPassword")) {
            // The isEmpty check handles a null result before equals is called.
            if (!TextUtils.isEmpty(findPasswordResult)
                    && findPasswordResult.equals("Success")) {
                Intent rstValidIntent = new Intent(activity,
                        ResetPasswordActivity.class);
                rstValidIntent.putExtra("phone_email", activity.phone);
                activity.startActivity(rstValidIntent);
                activity.finish();
            } else {
                ToastUtil.showSingleToast(activity, "验证码错误");
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.submitView.setClickable(false);
    }
}
