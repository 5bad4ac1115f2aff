/*
 * Sends the new and confirmed passwords to the reset engine in the background. On the main thread
 * it then restores the save view and progress bar, and either returns to LoginActivity on
 * "Success" or shows the returned text as a toast.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.engine.ResetPasswordEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class ResetPasswordTask extends BackgroundTask<Void, Void, Void>
{

    ResetPasswordTask(ResetPasswordActivity a, Context arg0)
    {
        super(arg0);
        activity = a;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        ResetPasswordEngine resetPasswordEngine = new ResetPasswordEngine();
        // Both values go to the engine as entered; this task does not compare them itself.
        resetResult = resetPasswordEngine.resetPassword(activity.newPassword, activity.confirmPassword);
        return super.runInBackground(params);
    }

    protected void showResult(Void result)
    {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.saveView.setClickable(true);
        // A null or empty result shows nothing, and the user stays on this screen.
        if(!TextUtils.isEmpty(resetResult))
            if(resetResult.equals("Success"))
            {
                ToastUtil.showSingleToast(activity, "\u5BC6\u7801\u91CD\u7F6E\u6210\u529F");
                Intent intent = new Intent(activity, com.quarolin.magicsales.activity.LoginActivity.class);
                activity.startActivity(intent);
                // finish() removes the reset screen from the back stack, so going back from login
                // does not return here.
                activity.finish();
            } else
            {
                ToastUtil.showSingleToast(activity, resetResult);
            }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // The save view is disabled while the request runs so it cannot be sent twice; showResult
        // enables it again.
        activity.saveView.setClickable(false);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        showResult(result);
    }

    final ResetPasswordActivity activity;
    private String resetResult;
}
