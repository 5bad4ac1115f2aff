/*
 * Opens the type 107 CRM info page for the current user in the details WebView, then closes the
 * menu popup if it is showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;

import com.quarolin.magicsales.AppConfig;

class CRMInfoType107ClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMInfoType107ClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.url is updated first so it matches the page being loaded.
        activity.url = AppConfig.wapCrmportalUrl + "/Account/CrmInfo?UserGuid=" + AppConfig.userGuid + "&LoginKey=" + activity.loginKey + "&CrmType=107";
        activity.webView.loadUrl(activity.url);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
