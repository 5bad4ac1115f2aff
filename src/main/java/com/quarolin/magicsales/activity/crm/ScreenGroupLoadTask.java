/*
 * Fetches the user's groups from the network on a worker thread. Back on the main thread it
 * replaces the cached groups in the local database and rebuilds the activity's visible group list
 * from that database. What is shown depends on AppConstants.userDataScope: scope "4" combines two
 * database lookups, scopes "2" and "3" show only the group of the login user's own friend record,
 * and any other scope shows none. The list is then sorted by pinyin initial, the adapter is
 * notified and the pull refresh is stopped.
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

class ScreenGroupLoadTask extends AsyncTask<Void, Void, List<UserGroupInfo>>{
	final ScreenGroupActivity activity;
    ScreenGroupLoadTask(ScreenGroupActivity parent) {
        super();
        activity = parent;
    }
	    @Override
	    protected List<UserGroupInfo> doInBackground(Void... params) {
	        return loadGroups(params);
	    }
	  //showGroups()这个方法是在doInBackground(),这个方法执行完毕后执行，所以将获得的数据，显示在页面中
	    @Override
	    protected void onPostExecute(List<UserGroupInfo> groups) {
	        showGroups(groups);
	    }
	    //加载从网络获取的数据
	    protected List<UserGroupInfo> loadGroups(Void... unused) {
	        FriendListEngine friendListEngine = new FriendListEngine();
	        return friendListEngine.loadUserGroups();
	    }
	    //将获得的数据显示在页面上
	    protected void showGroups(List<UserGroupInfo> groups) {
	        super.onPostExecute(groups);
	        if (groups != null) {
		        // Only a successful fetch deletes and re-inserts the user's cached groups; on
		        // failure a toast is shown and the list below is built from the existing cache.
		        activity.database.deleteUserGroup(AppConstants.userGuid);
		        for (UserGroupInfo group : groups) {
		        	activity.database.insertUserGroup(group, AppConstants.userGuid);
		        }
	        } else {
	            ToastUtil.showSingleToast(activity.activityContext, "网络异常,获取数据失败！");
	        }
	        
	        if ("4".equals(AppConstants.userDataScope)) {
	        	List<UserGroupInfo> comGroups = activity.database.findUserGroups(AppConstants.userGuid, "", "1");
	            activity.groups.clear();
	            // Reads comGroups.get(0), so the first lookup must return at least one group; that
	            // group's guid drives the second lookup, whose groups come before comGroups in the
	            // list.
	            activity.groups.addAll(activity.database.findUserGroups(AppConstants.userGuid, comGroups.get(0).getXhGroupGuid(), "1"));
	            activity.groups.addAll(comGroups);
	        } else if ("2".equals(AppConstants.userDataScope) || "3".equals(AppConstants.userDataScope)) {
                FriendInfo friendInfo = activity.database.findFriendByGuid(AppConstants.userGuid, AppConstants.userGuid, "1");
                activity.groups.clear();
                // If the login user has no friend record, the list is left empty.
                if (friendInfo != null) {
                    activity.groups.add(activity.database.findUserGroup(AppConstants.userGuid, friendInfo.getXhGroupGuid(), "1"));
                }
            } else {
	        	activity.groups.clear();
	        }
	        // The list is sorted before notifyDataSetChanged, so the first redraw already shows it
	        // in order.
	        Collections.sort(activity.groups, new ScreenGroupComparator(activity));
	        activity.adapter.notifyDataSetChanged(); 
	        activity.listView.stopRefresh();
	    }
}
