/*
 * WebChromeClient for the related business page that answers geolocation prompts. Permission is
 * granted only when the origin's scheme and host match AppConfig.wapCrmAppUrl, and the grant is
 * never retained.
 */
package com.quarolin.magicsales.activity.home;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.quarolin.magicsales.AppConfig;

class RelatedBusinessChromeClient extends WebChromeClient {
    final RelatedBusinessDetailsActivity activity;

    RelatedBusinessChromeClient(RelatedBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, isAppOrigin(origin), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    private static boolean isAppOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri appUri = Uri.parse(AppConfig.wapCrmAppUrl + "/");
        return appUri.getScheme().equalsIgnoreCase(originUri.getScheme())
                && appUri.getHost().equalsIgnoreCase(originUri.getHost());
    }
}
