/*
 * Runs a login for LoginActivity without a company id. performLogin stores and sends the account
 * and password in the background, and handleLoginResult logs the reply, dismisses the loading
 * dialog and sends it to a toast or to the activity's loginResultHandler.
 */
package com.quarolin.magicsales.activity;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;

public class LoginRequestTask2 extends AsyncTask
{

    public LoginRequestTask2(LoginActivity a) {
        activity = a;
        
    }

    protected String performLogin(String params[]) {
        // The caller must pass at least two strings, account then password; both are also stored
        // on the activity.
        activity.loginName = params[0];
        activity.loginPassword = params[1];
        String app_version = null;
        app_version = activity.getDeviceVersion();
        // An empty string goes in the company id position, where LoginRequestTask passes
        // companyGuid.
        return ServiceRequest.getInstance().login(activity.loginName, MessageTextUtil.unescapeMarkup(activity.loginPassword), AppConfig.clientType, app_version, "");
    }

    protected void handleLoginResult(String result) {
        Logger.info(activity.tag, (new StringBuilder("login result = ")).append(result).toString());
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing() && activity != null && !activity.isFinishing())
            activity.loadingDialog.dismiss();
        // A null reply gets the no-internet toast and a reply containing "error time" gets a
        // separate toast. Both clear AppConfig.userName, and only other replies reach
        // loginResultHandler.
        if(result == null)
        {
            ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.toast_no_internet);
            AppConfig.userName = null;
        } else
        if(result.contains("error time"))
        {
            ToastUtil.showSingleToast(activity.getApplicationContext(), "\u8BC1\u4E66\u9A8C\u8BC1\u51FA\u9519\uFF0C\u8BF7\u6821\u51C6\u7CFB\u7EDF\u65F6\u95F4\u540E\u518D\u8BD5\uFF01");
            AppConfig.userName = null;
        } else
        {
            activity.loginResultHandler(result);
        }
    }

    protected Object doInBackground(Object params[]) {
        return performLogin((String[])params);
    }

    protected void onPostExecute(Object result) {
        handleLoginResult((String)result);
    }

    final LoginActivity activity;
}
