/*
 * Downloads the user's groups on a worker thread. Then, on the UI thread, it replaces the cached
 * groups for AppConfig.userGuid in the activity's dao and rebuilds the member list from that
 * cache. Both outcomes read the members back from the dao, so a failed download shows a toast and
 * the previously cached members. The untyped doInBackground and onPostExecute overrides forward to
 * the typed versions, which do the work.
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

class GroupMemberOneLoadTask extends AsyncTask
{
    final GroupMemberOneActivity activity;

    GroupMemberOneLoadTask(GroupMemberOneActivity activity)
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
            // The old rows are deleted before the fresh list is inserted, so groups missing from
            // the download leave the cache. An empty download leaves no groups cached.
            activity.dao.deleteUserGroup(AppConfig.userGuid);
            // The insert sits in the loop's update clause and runs once per UserGroupInfo; the
            // loop body is empty.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); activity.dao.insertUserGroup((UserGroupInfo)iterator.next(), AppConfig.userGuid)) { }
        } else
        {
            ToastUtil.showToast(activity.application, "\u7F51\u7EDC\u5F02\u5E38,\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF01");
        }
        activity.listView.stopRefresh();
        if ("group".equals(activity.fromActivity))
        {
            // When the caller tag is "group", the members come from the single group record found
            // under parentGuid with the literal "2". Otherwise they are all group friends under
            // parentGuid with "1".
            activity.friends = activity.dao.findUserGroup(AppConfig.userGuid, activity.parentGuid, "2").getGroupUsers();
        } else
        {
            activity.friends = activity.dao.findAllGroupFriends(activity.parentGuid, "1");
        }
        // Null entries are removed before sorting because the comparator reads a name from every
        // element.
        activity.friends.removeAll(Collections.singleton(null));
        Collections.sort(activity.friends, new GroupMemberOneComparator(activity));
        activity.adapter.setFriends(activity.friends);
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
