package com.quarolin.magicsales.activity.my;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.request.WebServiceHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;

/**
 * Runs the logout request off the UI thread.
 */
class LogoutThread extends Thread {

    final SettingActivity settingActivity;

    LogoutThread(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void run() {
        WebServiceHelper.logout();
        // Local login state is cleared only when sessionKey and headIconUrl are both null after
        // logout. Otherwise the user fields stay set and XMPP remains connected.
        if (AppConfig.sessionKey == null) {
            if (null == AppConfig.headIconUrl) {
                settingActivity.database.updateStatuesByType(11, 1, AppConfig.userName);
                AppConfig.userGuid = null;
                AppConfig.userName = null;
                AppConfig.userName = null;
                AppConfig.userFlag = null;
                XmppTool.getInstance().disconnect();
            }
        }
    }
}
