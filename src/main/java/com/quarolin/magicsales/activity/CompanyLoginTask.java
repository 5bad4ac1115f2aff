/*
 * Logs in to the chosen company asynchronously. onPreExecute shows a loading dialog stored on the
 * activity, and the background step stores the credentials on the activity and calls
 * ServiceRequest.login with the device info and company GUID. onPostExecute dismisses the dialog:
 * a null response or one containing "error time" shows a toast and clears AppConfig.userName, and
 * anything else goes to onLoginCompleted. execute must receive the user name first, then the
 * password.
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

public class CompanyLoginTask extends AsyncTask<String, Void, String> {

    final CompanySelectActivity activity;

    public CompanyLoginTask(CompanySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is built only when none is showing, so repeated starts reuse the visible
        // one instead of stacking dialogs.
        if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
            activity.progressDialog = new AlertDialog.Builder(activity).create();
            activity.progressDialog.setCanceledOnTouchOutside(false);
            View view = View.inflate(activity, R.layout.loading_layout, null);
            // show runs before setContentView on the window, so the loading layout replaces the
            // alert's default content after it has been set up.
            activity.progressDialog.show();
            TextView loadingtxt = (TextView) view
                    .findViewById(R.id.loading_textview);
            loadingtxt.setText("正在登录...");
            activity.progressDialog.getWindow().setContentView(view);
            activity.progressDialog.setOnCancelListener(null);
        }
    }


    protected String loginInBackground(String... params) {
        // Fewer than two params throws ArrayIndexOutOfBoundsException on the worker thread.
        activity.userName = params[0];
        activity.password = params[1];
        final String macAddr = activity.getDeviceInfo();
        // The password is passed through unescapeMarkup only for the request, while
        // activity.password keeps the raw value.
        return ServiceRequest
                .getInstance()
                .login(
                        activity.userName,
                        MessageTextUtil.unescapeMarkup(activity.password),
                        AppConfig.clientType, macAddr, activity.companyGuid);
    }

    @Override
    protected String doInBackground(String... params) {
        return loginInBackground(params);
    }

    protected void handleLoginResult(String result) {
        // Dismissal is skipped while the activity is finishing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()
                && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        // A null result is reported as having no internet connection.
        if (result == null) {
            ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.toast_no_internet);
            AppConfig.userName = null;
        } else if (result.contains("error time")) {
            // A response containing "error time" is treated as a certificate check failure, and
            // the toast asks the user to correct the system time.
            ToastUtil.showSingleToast(activity.getApplicationContext(), "证书验证出错，请校准系统时间后再试！");
            AppConfig.userName = null;
        } else {
            activity.onLoginCompleted(result);
        }
    }

    @Override
    protected void onPostExecute(String data) {
        handleLoginResult(data);
    }


}
