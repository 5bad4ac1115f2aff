/*
 * Downloads the update from AppConfig.downloadUrl on a background thread, so downloadUrl must
 * already be set.
 */
package com.quarolin.magicsales.activity;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.HttpClientUtil;

class SplashDownloadThread extends Thread {

    final SplashActivity activity;

    SplashDownloadThread(SplashActivity wo) {
        this.activity = wo;
    }

    @Override
    public void run() {
        // The file name is the text after the last "/", for example "a/b/x.apk" gives "x.apk". A
        // URL without "/" keeps its whole text as the name.
        String str = AppConfig.downloadUrl.substring(AppConfig.downloadUrl.lastIndexOf("/") + 1);
        HttpClientUtil util = new HttpClientUtil(activity);
        util.downloadFile(AppConfig.downloadUrl, str);
    }


}
