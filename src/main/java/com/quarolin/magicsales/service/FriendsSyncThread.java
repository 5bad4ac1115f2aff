/*
 * Syncs the user's friend groups in the background for PresenceService. It loads the groups from
 * the server, replaces the stored groups for the current user, marks friends as loaded, broadcasts
 * the caller's intent and stops the service. A null result leaves the database untouched and adds
 * an error text extra to the broadcast, so receivers detect failure by that extra.
 */
package com.quarolin.magicsales.service;

import android.content.Intent;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.request.FriendListEngine;

import java.util.Iterator;
import java.util.List;

class FriendsSyncThread extends Thread {

    private final PresenceService service;
    private final Intent intent;
    private final XshApplication application;

    FriendsSyncThread(PresenceService service, Intent intent, XshApplication application) {
        this.service = service;
        this.intent = intent;
        this.application = application;
    }

    @Override
    public void run() {
        FriendListEngine friendListEngine = new FriendListEngine();
        List<UserGroupInfo> userGroupInfos = friendListEngine.loadUserGroups();
        if (userGroupInfos != null) {
            // Deleting before inserting makes the stored set exactly the fetched list rather than
            // a merge with older rows.
            service.databaseHelper.deleteUserGroup(AppConfig.userGuid);
            Iterator<UserGroupInfo> iterator = userGroupInfos.iterator();
            while (iterator.hasNext()) {
                service.databaseHelper.insertUserGroup(iterator.next(), AppConfig.userGuid);
            }
            for (int i = 0; i < userGroupInfos.size(); i++) {
                for (int j = 0; j < userGroupInfos.get(i).getGroupUsers().size(); j++) {
                    Logger.info("PresenceService", "hehe:  " + userGroupInfos.get(i).getGroupUsers().toString());
                }
            }
        } else {
            intent.putExtra("FriendsBroadCastResult", "网络异常,获取数据失败！");
        }
        // This is set on both success and failure, so it marks that a sync attempt finished, not
        // that data arrived.
        application.friendsLoaded = true;
        service.sendBroadcast(intent);
        service.stopSelf();
    }
}
