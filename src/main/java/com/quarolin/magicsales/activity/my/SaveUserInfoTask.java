/*
 * Saves edited profile fields to the server in the background, then mirrors them into the local
 * chat database on the UI thread. The task shows the edit activity's loading bar before it starts
 * and hides it afterward. The edit activity is closed whatever the outcome. The field values are
 * captured at construction, so later edits in the form are not sent.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.net.RemoteResultReader;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.BackgroundTask;

class SaveUserInfoTask extends BackgroundTask<Void, Void, Void> {

    final EditUserInfoActivity activity;

    final String realUserName;

    final String departmentName;

    final String jobDesc;

    final String email;

    final String officePhone;

    final String mobilePhone;

    final String aboutMe;

    final String businessSkill;

    /**
     * Set on the background thread by runInBackground and read in showSaveResult. It stays false
     * if the remote submit reports failure.
     */
    private boolean saveSucceeded = false;

    SaveUserInfoTask(EditUserInfoActivity activity, Context context, String realUserName, String departmentName, String jobDesc, String email,
                     String officePhone, String mobilePhone, String aboutMe, String businessSkill) {
        // The context goes to BackgroundTask, and the edit activity is kept separately for its
        // views and database.
        super(context);
        this.activity = activity;

        this.realUserName = realUserName;
        this.departmentName = departmentName;
        this.jobDesc = jobDesc;
        this.email = email;
        this.officePhone = officePhone;
        this.mobilePhone = mobilePhone;
        this.aboutMe = aboutMe;
        this.businessSkill = businessSkill;
    }

    @Override
    protected Void runInBackground(Void... params) {
        RemoteResultReader resultReader = new RemoteResultReader();
        // The remote result is kept in a field rather than returned, because the task's result
        // type is Void.
        saveSucceeded = resultReader.submitSuccess(realUserName, departmentName, jobDesc, email, officePhone, mobilePhone, aboutMe, businessSkill);
        return super.runInBackground(params);
    }

    protected void showSaveResult(Void result) {
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }

        // The local database is updated only after the server accepted the data, so local and
        // remote copies stay the same on failure.
        if (saveSucceeded) {
            // userDao is created lazily here when the activity has not opened one yet.
            if (activity.userDao == null) {
                activity.userDao = new ChatDbOperate(activity.getApplicationContext());
            }
            activity.userDao.updateUserMessage(realUserName, departmentName, jobDesc, email, officePhone, mobilePhone, aboutMe, businessSkill);
            Toast.makeText(this.activity.getApplicationContext(), "个人信息保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "网络连接失败，保存信息不成功", Toast.LENGTH_SHORT).show();
        }

        // The activity finishes after both outcomes, so a failed save also discards the form.
        activity.finish();

        // showSaveResult stands in for onPostExecute, so it forwards to BackgroundTask's
        // onPostExecute itself.
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showSaveResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }
}
