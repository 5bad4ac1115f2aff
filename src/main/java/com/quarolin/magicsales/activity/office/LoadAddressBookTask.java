/*
 * Downloads the user groups and caches them in the local database for the current user. It then
 * reads the activity's friend list back from that cache and shows it sorted. doInBackground
 * fetches through FriendListEngine, and onPostExecute hands the list to showAddressBook, which
 * does all the database and view work. Which friends are shown depends on fromActivity and
 * AppConstants.userType.
 */
package com.quarolin.magicsales.activity.office;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.request.FriendListEngine;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class LoadAddressBookTask extends AsyncTask
{

    final AddressBookListActivity activity;

    LoadAddressBookTask(AddressBookListActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List loadAddressBook(Void... params)
    {
        FriendListEngine friendListEngine = new FriendListEngine();
        return friendListEngine.loadUserGroups();
    }

    protected void showAddressBook(List userGroups)
    {
        super.onPostExecute(userGroups);
        if(userGroups != null)
        {
            // The user's old groups are deleted before the inserts, so the cache matches the
            // latest download. A null result keeps the old cache and only shows a toast.
            activity.dbHelper.deleteUserGroup(AppConstants.userGuid);
            // The loop body is empty: the update clause of each iteration inserts the next
            // element, cast to UserGroupInfo.
            for(Iterator iterator = userGroups.iterator(); iterator.hasNext(); activity.dbHelper.insertUserGroup((UserGroupInfo)iterator.next(), AppConstants.userGuid));
        } else
        {
            ToastUtil.showSingleToast(activity.activityContext, "\u7F51\u7EDC\u5F02\u5E38,\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF01");
        }
        // When the screen was opened from NewTaskActivity, each friend already in groups is marked
        // checked in the database before the list is read back.
        if("NewTaskActivity".equals(activity.fromActivity) && activity.groups != null)
        {
            for(int i = 0; i < activity.groups.size(); i++)
                activity.dbHelper.updateFriendChecked(AppConstants.userGuid, activity.groups.get(i).getXhUserGuid(), true, "1");

        }
        // Callers outside these six screens get every cached friend; the six listed screens get
        // the restricted list built below.
        if(!"SaleTrendDetailActivity".equals(activity.fromActivity) && !"SalesPerformanceDetailActivity".equals(activity.fromActivity) && !"SaleFunnelDetailActivity".equals(activity.fromActivity) && !"ImportantBusinessOpportunityActivity".equals(activity.fromActivity) && !"SalesTargetCompleteActivity".equals(activity.fromActivity) && !"CRMSaleFunnelActivity".equals(activity.fromActivity))
        {
            activity.friends = activity.dbHelper.findFriends(AppConstants.userGuid, "1");
        } else
        {
            activity.friends = new ArrayList();
            // userType "1" sees all friends. Types "2" and "3" see only the users of their own
            // group, found through their own friend record's group GUID. Any other type sees just
            // themselves.
            if("1".equals(AppConstants.userType))
                activity.friends = activity.dbHelper.findFriends(AppConstants.userGuid, "1");
            else
            if("2".equals(AppConstants.userType) || "3".equals(AppConstants.userType))
            {
                FriendInfo friend = activity.dbHelper.findFriendByGuid(AppConstants.userGuid, AppConstants.userGuid, "1");
                UserGroupInfo userGroup = activity.dbHelper.findUserGroup(AppConstants.userGuid, friend.getXhGroupGuid(), "1");
                activity.friends = userGroup.getGroupUsers();
            } else
            {
                activity.friends.add(activity.dbHelper.findFriendByGuid(AppConstants.userGuid, AppConstants.userGuid, "1"));
            }
        }
        // The list is sorted with FriendNameComparator before it reaches the adapter, and
        // stopRefresh then ends the list's pull-refresh state.
        Collections.sort(activity.friends, new FriendNameComparator(activity));
        activity.adapter.setFriends(activity.friends);
        activity.listView.stopRefresh();
    }

    protected Object doInBackground(Object[] params)
    {
        return loadAddressBook((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        showAddressBook((List)result);
    }
}
