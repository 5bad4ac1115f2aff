/*
 * Checks external storage off the UI thread. When storage is mounted it creates the image and
 * voice directories; otherwise it posts a warning toast to the UI thread.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.util.StorageUtil;

import java.io.File;

/**
 * SD卡检查线程
 */
class SdCardCheckThread extends Thread {
    final IMChatGroupActivity activity;

    SdCardCheckThread(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (StorageUtil.isExternalStorageMounted()) {
            File imageDir = new File(AppPaths.imageDir);
            File voiceDir = new File(AppPaths.voiceDir);
            // Both directories are created when either is missing. mkdirs on a directory that
            // already exists just returns false.
            if (!imageDir.exists() || !voiceDir.exists()) {
                imageDir.mkdirs();
                voiceDir.mkdirs();
            }
        } else {
            this.activity.runOnUiThread(new SdCardToastRunnable(this));
        }
    }
}
