/*
 * Handles the end of the update download on the handler's thread. Code 0 sets the service's
 * notification to the failure text and stops the service. Code 1 points the notification at an
 * installer intent for the downloaded APK, shows the success text, stops the notify service,
 * starts installation and stops the service. Any other code is ignored.
 */
package com.quarolin.magicsales.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ApkFileUtil;

class UpdateProgressHandler extends Handler {

    private final UpdateService service;

    UpdateProgressHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.notification.setLatestEventInfo(service, service.appName, service.getString(R.string.down_fail), service.pendingIntent);
                service.notificationManager.notify(service.notificationId, service.notification);
                service.stopSelf();
                break;
            case 1:
                Uri uri = Uri.fromFile(ApkFileUtil.apkFile);
                Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
                installAPKIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                // This replaces the service's pendingIntent, so tapping the success notification
                // opens the package installer on the APK file.
                service.pendingIntent = PendingIntent.getActivity(service, 0, installAPKIntent, 0);
                // Assigning rather than OR-ing clears any flags set earlier; auto-cancel removes
                // the notification once it is tapped.
                service.notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
                service.notification.setLatestEventInfo(service, service.appName, service.getString(R.string.down_sucess), service.pendingIntent);
                service.notificationManager.notify(service.notificationId, service.notification);
                service.stopService(service.notifyIntent);
                service.installApk();
                service.stopSelf();
                break;
        }
    }
}
