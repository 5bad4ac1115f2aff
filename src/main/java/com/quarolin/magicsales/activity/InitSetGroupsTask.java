/*
 * Fetches the user's groups off the main thread and, back on the main thread, replaces the stored
 * groups for the current user or shows a fixed toast when none came back. The userGroups field
 * carries the list from runInBackground to showUserGroups.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.request.FriendListEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

class InitSetGroupsTask extends BackgroundTask<Void, Void, Void>
{

    InitSetGroupsTask(InitSetActivity a, Context arg0)
    {
        super(arg0);
        activity = a;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        FriendListEngine friendListEngine = new FriendListEngine();
        userGroups = friendListEngine.loadUserGroups();
        return super.runInBackground(params);
    }

    protected void showUserGroups(Void result)
    {
        super.onPostExecute(result);
        // A null or empty list counts as failure and leaves the stored groups untouched.
        if(userGroups != null && userGroups.size() > 0)
        {
            // Existing rows for this user are deleted first so the inserts add no duplicates. The
            // loop has an empty body, and each step inserts one group.
            activity.userDao.deleteUserGroup(AppConfig.userGuid);
            for(Iterator iterator = userGroups.iterator(); iterator.hasNext(); activity.userDao.insertUserGroup((UserGroupInfo)iterator.next(), AppConfig.userGuid));
        } else
        {
            ToastUtil.showSingleToast(activity.activityContext, "\u7F51\u7EDC\u5F02\u5E38,\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF01");
        }
    }

    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        showUserGroups(result);
    }

    final InitSetActivity activity;
    private List userGroups;
}
