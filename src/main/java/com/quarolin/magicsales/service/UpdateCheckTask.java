/*
 * Downloads the update APK for UpdateService on a worker thread and reports the result two ways.
 * It sends a progress broadcast whose count extra is "100%" on success or "1000" on failure. It
 * also sends an empty message with code 1 or 0 to the service handler, and UpdateProgressHandler
 * treats these as success and failure.
 */
package com.quarolin.magicsales.service;

import android.content.Intent;

import com.quarolin.magicsales.util.ApkFileUtil;

class UpdateCheckTask implements Runnable {

    private final UpdateService service;

    UpdateCheckTask(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            long bytesum = service.downloadFile(UpdateService.downloadUrl, ApkFileUtil.apkFile.toString());
            // Success means the returned byte count equals the service's expected totalBytes; a
            // short download is reported the same way as an exception.
            if (bytesum == service.totalBytes) {
                service.handler.sendEmptyMessage(1);
                Intent intent = new Intent("action_com_update_progress").putExtra("count", "100%");
                service.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("action_com_update_progress").putExtra("count", "1000");
                service.sendBroadcast(intent);
                service.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("action_com_update_progress").putExtra("count", "1000");
            service.sendBroadcast(intent);
            service.handler.sendEmptyMessage(0);
        }
    }
}
