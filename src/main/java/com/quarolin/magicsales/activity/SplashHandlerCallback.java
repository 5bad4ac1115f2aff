/*
 * Handles splash-screen handler messages by their what code. 1001 opens the guide, 110 shows the
 * update dialog and 111 moves the progress bar. 112 installs the downloaded file, and 113 shows a
 * toast and closes the screen.
 */
package com.quarolin.magicsales.activity;

import android.os.Handler;
import android.os.Message;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.ToastUtil;

class SplashHandlerCallback
    implements Handler.Callback
{

    SplashHandlerCallback(SplashActivity a) {
        activity = a;
        
    }

    public boolean handleMessage(Message msg) {
        if(msg.what == 1001)
            activity.goToGuide();
        else
        if(msg.what == 110)
            activity.showUpdateDialog();
        else
        if(msg.what == 111)
        {
            // For code 111, msg.obj must be an Integer.
            Integer progress = (Integer)msg.obj;
            activity.updateProgressBar.setProgress(progress.intValue());
        } else
        if(msg.what == 112)
        {
            // The file name is whatever follows the last slash in downloadUrl. For example,
            // "a/b/app.apk" gives "app.apk", and a URL with no slash gives the whole string,
            // because lastIndexOf returns -1.
            int indexOfSlash = AppConfig.downloadUrl.lastIndexOf("/");
            String fileName = AppConfig.downloadUrl.substring(indexOfSlash + 1);
            activity.updateDialog.dismiss();
            activity.installApk(fileName);
        } else
        if(msg.what == 113)
        {
            activity.updateDialog.dismiss();
            ToastUtil.showSingleToast(activity.getApplicationContext(), "\u4E0B\u8F7D\u7A0B\u5E8F\u51FA\u9519\uFF01\u8BF7\u68C0\u67E5\u7F51\u7EDC\u6216SD\u662F\u5426\u6B63\u5E38\uFF01");
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    final SplashActivity activity;
}
