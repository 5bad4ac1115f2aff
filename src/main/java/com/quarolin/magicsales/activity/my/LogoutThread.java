/*
 * Runs the logout sequence on its own thread. It notifies the server, updates a status row for the
 * current user in the settings activity's database, clears the cached user fields in AppConfig and
 * disconnects the XMPP session.
 */
package com.quarolin.magicsales.activity.my;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.request.WebServiceHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;

class LogoutThread extends Thread {

    final SettingActivity settingActivity;

    LogoutThread(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void run() {
        WebServiceHelper.logout();
        // The local login state is cleared and XMPP disconnected after every logout.
        settingActivity.database.updateStatuesByType(11, 1, AppConfig.userName);
        // These fields are cleared only after the database update, because that call still reads
        // AppConfig.userName.
        AppConfig.userGuid = null;
        AppConfig.userName = null;
        AppConfig.userName = null;
        AppConfig.userFlag = null;
        XmppTool.getInstance().disconnect();
    }
}
