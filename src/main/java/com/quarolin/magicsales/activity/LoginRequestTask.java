/*
 * Runs a login for Login2Activity. onPreExecute shows a loading dialog, doInBackground calls
 * performLogin with the account and password, and onPostExecute dismisses the dialog, then shows a
 * toast or passes the raw reply to the activity's handleLoginResponse.
 */
package com.quarolin.magicsales.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;

public class LoginRequestTask extends AsyncTask
{

    public LoginRequestTask(Login2Activity a)
    {
        activity = a;
    }

    protected String performLogin(String params[])
    {
        // The caller must pass at least two strings, account then password; both are also stored
        // on the activity.
        activity.userName = params[0];
        activity.password = params[1];
        String appVersion = activity.getDeviceVersion();
        // The password is unescaped before sending, but the account is sent as given, together
        // with the activity's companyGuid.
        return ServiceRequest.getInstance().login(activity.userName, MessageTextUtil.unescapeMarkup(activity.password), AppConfig.clientType, appVersion, activity.companyGuid);
    }

    protected void handleLoginResult(String result)
    {
        if(activity.progressDialog != null && activity.progressDialog.isShowing() && activity != null && !activity.isFinishing())
            activity.progressDialog.dismiss();
        // A null result gets the no-internet toast and clears AppConfig.userName.
        if(result == null)
        {
            ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.toast_no_internet);
            AppConfig.userName = null;
        } else
        {
            // A reply containing "error time" gets its own toast, clears userName and returns
            // without reaching handleLoginResponse.
            if(result.contains("error time"))
            {
                ToastUtil.showSingleToast(activity.getApplicationContext(), "\u8BC1\u4E66\u9A8C\u8BC1\u51FA\u9519\uFF0C\u8BF7\u6821\u51C6\u7CFB\u7EDF\u65F6\u95F4\u540E\u518D\u8BD5\uFF01");
                AppConfig.userName = null;
                return;
            }
            activity.handleLoginResponse(result);
        }
    }

    protected Object doInBackground(Object params[])
    {
        return performLogin((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        handleLoginResult((String)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // A new dialog is built only when none is showing, so repeated starts reuse the visible
        // one.
        if(activity.progressDialog == null || !activity.progressDialog.isShowing())
        {
            View view = null;
            activity.progressDialog = (new AlertDialog.Builder(activity)).create();
            // Touches outside the dialog do not close it; it stays open until handleLoginResult
            // dismisses it.
            activity.progressDialog.setCanceledOnTouchOutside(false);
            view = View.inflate(activity, R.layout.loading_layout, null);
            // The custom layout is put on the window after show(), because an AlertDialog installs
            // its own content when first shown and would replace it.
            activity.progressDialog.show();
            TextView textView = (TextView)view.findViewById(R.id.loading_textview);
            textView.setText("\u6B63\u5728\u767B\u5F55...");
            activity.progressDialog.getWindow().setContentView(view);
            android.content.DialogInterface.OnCancelListener cancelListener = null;
            activity.progressDialog.setOnCancelListener(cancelListener);
        }
    }

    final Login2Activity activity;
}
