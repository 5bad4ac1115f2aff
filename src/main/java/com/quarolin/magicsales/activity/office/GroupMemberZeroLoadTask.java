/*
 * Downloads the user's groups on a worker thread. On the UI thread it replaces the cached groups
 * for AppConfig.userGuid in groupDao, reloads the groups under the activity's parentGuid from that
 * cache, sorts them by initial and hands them to the adapter. A null download leaves the cache
 * unchanged and shows a toast, so the older groups are still listed.
 */
package com.quarolin.magicsales.activity.office;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.request.FriendListEngine;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class GroupMemberZeroLoadTask extends AsyncTask
{
    final GroupMemberZeroActivity activity;

    GroupMemberZeroLoadTask(GroupMemberZeroActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List doInBackground(Void params[])
    {
        return (new FriendListEngine()).loadUserGroups();
    }

    protected void onPostExecute(List list)
    {
        super.onPostExecute(list);
        if (list != null)
        {
            // The user's cached rows are deleted before the fresh groups are inserted, one per
            // step of the loop's update clause.
            activity.groupDao.deleteUserGroup(AppConfig.userGuid);
            for (Iterator iterator = list.iterator(); iterator.hasNext(); activity.groupDao.insertUserGroup((UserGroupInfo)iterator.next(), AppConfig.userGuid)) { }
        } else
        {
            ToastUtil.showToast(activity.app, "\u7F51\u7EDC\u5F02\u5E38,\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF01");
        }
        activity.groups = activity.groupDao.findUserGroups(AppConfig.userGuid, activity.parentGuid, "1");
        Collections.sort(activity.groups, new GroupMemberZeroComparator(activity));
        activity.adapter.setGroups(activity.groups);
        // Here stopRefresh runs after the adapter has the new groups. The member task calls it
        // before reading the cache.
        activity.listView.stopRefresh();
    }

    @Override
    protected Object doInBackground(Object[] objects)
    {
        return doInBackground((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onPostExecute((List) obj);
    }
}
