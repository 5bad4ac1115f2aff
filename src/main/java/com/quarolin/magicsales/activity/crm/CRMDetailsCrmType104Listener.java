/*
 * Points the details page's web view at the CRM portal's CrmInfo page with CrmType 104, built from
 * the global user guid and the activity's login key.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;

/**
 * 单击菜单项事件监听
 */
class CRMDetailsCrmType104Listener implements View.OnClickListener{
	final CRMDetailsActivity activity;
	CRMDetailsCrmType104Listener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.url =AppConfig.wapCrmportalUrl + "/Account/CrmInfo?UserGuid=" + AppConstants.userGuid + "&LoginKey=" + activity.loginKey + "&CrmType=104";
		activity.webView.loadUrl(activity.url);	
		// The menu is closed only if it exists and is showing.
		if(activity.menuPopup != null && activity.menuPopup.isShowing()){
                activity.menuPopup.dismiss();
            }
	}

}
