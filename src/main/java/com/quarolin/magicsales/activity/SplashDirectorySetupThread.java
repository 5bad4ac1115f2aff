/*
 * Prepares the app's storage folders on a background thread. It creates the root, app, photo,
 * image and temp folders, writes ".nomedia" markers so media scanners skip them, empties the temp
 * folder, and marks the export folder if it exists. Below API 19 it then broadcasts a
 * media-mounted intent for external storage. An IOException stops the remaining steps and is only
 * logged.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.quarolin.magicsales.AppPaths;

import java.io.File;
import java.io.IOException;

class SplashDirectorySetupThread extends Thread {

    final SplashActivity activity;

    SplashDirectorySetupThread(SplashActivity wo) {
        this.activity = wo;
    }

    @Override
    public void run() {
        File rootFile = new File(AppPaths.rootDir);
        // mkdir creates only this one level, so its parent must already exist.
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }
        File appFile = new File(AppPaths.appDir);
        File photoFile = new File(AppPaths.photoDir);
        File imageFile = new File(AppPaths.imageDir);
        File tmpFile = new File(AppPaths.tmpDir);
        // The folders are created only if the app, photo or image folder is missing. A missing
        // temp folder on its own triggers nothing, and the temp cleanup below is then skipped.
        if (!appFile.exists() || !photoFile.exists() || !imageFile.exists()) {
            appFile.mkdirs();
            photoFile.mkdirs();
            imageFile.mkdirs();
            tmpFile.mkdirs();
        }
        try {
            File nomediaFile = new File(appFile, ".nomedia");
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }
            File nomediaFile1 = new File(photoFile, ".nomedia");
            if (!nomediaFile1.exists()) {
                nomediaFile1.createNewFile();
            }
            if (tmpFile.exists()) {
                // Only the direct entries are deleted, and deleting a non-empty subfolder fails
                // without an error.
                String[] filePaths = tmpFile.list();
                for (int j = 0; j < filePaths.length; j++) {
                    File f = new File(tmpFile, filePaths[j]);
                    // This also removes any old .nomedia marker in the temp folder, which is
                    // recreated just below.
                    f.delete();
                }
                File nomediaFile2 = new File(tmpFile, ".nomedia");
                if (!nomediaFile2.exists()) {
                    nomediaFile2.createNewFile();
                }
            }

            File exportFile = new File(AppPaths.exportDir);
            if (exportFile.exists()) {
                File nomediaFile3 = new File(exportFile, ".nomedia");
                // createNewFile returns false rather than throwing when the marker already exists,
                // so no exists check is needed here.
                nomediaFile3.createNewFile();
            }

            // Apps could send ACTION_MEDIA_MOUNTED to trigger a rescan only before API 19, because
            // later versions reserve it for the system.
            if (Build.VERSION.SDK_INT < 19) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

}
