/*
 * Points the details activity's web view at the CRM info page for the current user, then closes
 * the menu popup if it is open.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;

class CrmInfoClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CrmInfoClickListener(CRMDetailsActivity detailsActivity)
    {
        super();
        activity = detailsActivity;
    }

    public void onClick(View view)
    {
        // The address joins the configured portal base, the global user guid, the activity's login
        // key and a fixed type of 101, and is stored on the activity before loading.
        activity.url = (new StringBuilder(AppConfig.wapCrmportalUrl + "/Account/CrmInfo?UserGuid=")).append(AppConstants.userGuid).append("&LoginKey=").append(activity.loginKey).append("&CrmType=101").toString();
        activity.webView.loadUrl(activity.url);
        if(activity.menuPopup != null && activity.menuPopup.isShowing())
            activity.menuPopup.dismiss();
    }
}
