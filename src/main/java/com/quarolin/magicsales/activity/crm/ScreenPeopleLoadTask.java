/*
 * Fetches the user's groups from the network in the background, then refreshes the local group
 * cache. It builds the activity's friend list from the database according to
 * AppConstants.userDataScope: scopes "2" and "3" take the members of the login user's own group,
 * and any scope other than "4", "2" or "3" takes only the login user's own friend record. The list
 * is then sorted by pinyin initial, handed to the adapter, and the pull refresh is stopped.
 */
package com.quarolin.magicsales.activity.crm;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.request.FriendListEngine;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScreenPeopleLoadTask extends AsyncTask<Void, Void, List<UserGroupInfo>>{
	final ScreenPeopleActivity activity;
    ScreenPeopleLoadTask(ScreenPeopleActivity parent) {
        super();
        activity = parent;
    }
    @Override
    protected List<UserGroupInfo> doInBackground(Void... params) {
        return loadFriends(params);
    }
  //showFriends()这个方法是在doInBackground(),这个方法执行完毕后执行，所以将获得的数据，显示在页面中
    @Override
    protected void onPostExecute(List<UserGroupInfo> groups) {
        showFriends(groups);
    }
    //加载从网络获取的数据
    protected List<UserGroupInfo> loadFriends(Void... unused) {
        FriendListEngine friendListEngine = new FriendListEngine();
        return friendListEngine.loadUserGroups();
    }
    //将获得的数据显示在页面上
    protected void showFriends(List<UserGroupInfo> groups) {
        super.onPostExecute(groups);
        if (groups != null) {
	        // Only a non-null fetch replaces the cache; on failure a toast is shown and the
	        // friends below come from the data cached earlier.
	        activity.database.deleteUserGroup(AppConstants.userGuid);
	        for (UserGroupInfo group : groups) {
	        	activity.database.insertUserGroup(group, AppConstants.userGuid);
	        }
        } else {
            ToastUtil.showSingleToast(activity.activityContext, "网络异常,获取数据失败！");
        }
        // A new list replaces the old one before the branches run, so the adapter always receives
        // a different list object from the one it held.
        activity.friends = new ArrayList<FriendInfo>();
        // Type "4" shows all of the login user's friends.
        if ("4".equals(AppConstants.userDataScope)) {
            activity.friends = activity.database.findFriends(AppConstants.userGuid, "1");            
        } else if ("2".equals(AppConstants.userDataScope)|| "3".equals(AppConstants.userDataScope)) {
            FriendInfo friendInfo = activity.database.findFriendByGuid(AppConstants.userGuid, AppConstants.userGuid, "1");
            // friendInfo and group are used without null checks, so for these scopes the login
            // user's friend record and its group must exist in the database.
            UserGroupInfo group = activity.database.findUserGroup(AppConstants.userGuid, friendInfo.getXhGroupGuid(), "1");
            activity.friends = group.getGroupUsers();
        } else {
            activity.friends.add(activity.database.findFriendByGuid(AppConstants.userGuid, AppConstants.userGuid, "1"));            
        }
        Collections.sort(activity.friends, new ScreenPeopleComparator(activity));
        activity.adapter.setFriends(activity.friends);
        activity.listView.stopRefresh();
    }
}
