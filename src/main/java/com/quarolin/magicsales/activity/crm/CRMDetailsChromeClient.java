package com.quarolin.magicsales.activity.crm;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.quarolin.magicsales.AppConfig;

class CRMDetailsChromeClient extends WebChromeClient {
    final CRMDetailsActivity activity;

    CRMDetailsChromeClient(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Grants geolocation only to https pages on the app's own host. The false argument means the
     * decision is not remembered.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
        // 允许本站页面访问地理位置
        callback.invoke(origin, isAppOrigin(origin), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Returns false for a null origin, an origin without a host, or any other scheme, host or port
     * than the record pages' (AppConfig.wapCrmportalUrl, https by default).
     */
    private static boolean isAppOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri uri = Uri.parse(origin);
        Uri site = Uri.parse(AppConfig.wapCrmportalUrl);
        return site.getScheme().equalsIgnoreCase(uri.getScheme()) && site.getHost().equalsIgnoreCase(uri.getHost())
                && site.getPort() == uri.getPort();
    }
}
