/*
 * Loads the type 108 CRM info page into the details web view, then closes the menu popup if it is
 * showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;

import com.quarolin.magicsales.AppConfig;

class CRMInfoType108ClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMInfoType108ClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is built from the portal base, the current user GUID and the activity's loginKey
        // with CrmType fixed at 108, and is kept in activity.url.
        activity.url = AppConfig.wapCrmportalUrl + "/Account/CrmInfo?UserGuid=" + AppConfig.userGuid + "&LoginKey=" + activity.loginKey + "&CrmType=108";
        activity.webView.loadUrl(activity.url);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
