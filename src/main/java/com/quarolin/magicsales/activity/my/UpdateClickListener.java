/*
 * Click handler for the update button. If the package named by the download URL already exists in
 * the download directory it is installed at once. Otherwise the update service starts directly on
 * Wi-Fi, a confirmation dialog backed by ConfirmUpdateListener is shown on any other network, and
 * a no-internet toast appears when no network is available.
 */
package com.quarolin.magicsales.activity.my;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.AlertDialogHelper;
import com.quarolin.magicsales.util.ToastUtil;

class UpdateClickListener
    implements android.view.View.OnClickListener
{

    final UpdateVersionActivity activity;

    UpdateClickListener(UpdateVersionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The file name is the part of downloadUrl after its last slash, so .../app/x.apk gives
        // x.apk; with no slash lastIndexOf returns -1 and the whole URL is used.
        String fileName = (new StringBuilder(String.valueOf(AppConfig.downloadUrl.substring(1 + AppConfig.downloadUrl.lastIndexOf("/"))))).toString();
        // Install directly if the package was already downloaded
        if(activity.app.fileExists((new StringBuilder(String.valueOf(AppPaths.downloadDir))).append(fileName).toString()))
        {
            activity.installApk(fileName);
        } else
        {
            // getActiveNetworkInfo returns null when there is no active network, and that case
            // falls through to the no-internet toast.
            NetworkInfo networkInfo = ((ConnectivityManager)activity.getSystemService("connectivity")).getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isAvailable())
            {
                int type = networkInfo.getType();
                // Ask before using mobile data
                if(ConnectivityManager.TYPE_WIFI == type)
                    activity.startUpdateService();
                else
                    AlertDialogHelper.showAlertDialog(activity, "\u786E\u5B9A\u66F4\u65B0\uFF1F", R.drawable.ic_launcher, "\u5F53\u524D\u4F7F\u7528\u79FB\u52A8\u6570\u636E\u8054\u7F51\uFF0C\u786E\u5B9A\u7EE7\u7EED\u66F4\u65B0\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", new ConfirmUpdateListener(this), null);
            } else
            {
                // Nothing is downloaded or installed on this path.
                ToastUtil.showSingleToast(activity.activityContext, R.string.toast_no_internet);
            }
        }
    }
}
