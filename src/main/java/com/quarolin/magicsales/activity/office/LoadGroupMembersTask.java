/*
 * Fetches the user's groups from the server in the background and replaces the locally stored copy
 * with them. It then fills the group member list from the local store. The groups shown depend on
 * activity.fromActivity and, for the report and sales screens, on AppConstants.userDataScope. The
 * result is sorted with GroupNameComparator, handed to the adapter, and the list's refresh is
 * ended.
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
import java.util.List;

class LoadGroupMembersTask extends AsyncTask<Void, Void, List<UserGroupInfo>> {
	LoadGroupMembersTask(GroupMemberActivity activity) {
		super();
		this.activity = activity;
    }

	private final GroupMemberActivity activity;

	@Override
    protected List<UserGroupInfo> doInBackground(Void...params){
		return new FriendListEngine().loadUserGroups();
	}

	@Override
	protected void onPostExecute(List<UserGroupInfo> result) {
		onGroupsLoaded(result);
	}
	
	protected void onGroupsLoaded(List<UserGroupInfo> result){
		super.onPostExecute(result);
		// Delete-then-insert replaces this user's cached groups. A null reply leaves the cache
		// untouched, so the list below is built from the last stored data.
		if (result != null) {
			activity.dao.deleteUserGroup(AppConstants.userGuid);
			for (UserGroupInfo userGroup : result) {
				activity.dao.insertUserGroup(userGroup, AppConstants.userGuid);
			}
		} else {
			ToastUtil.showSingleToast(activity.application, "网络异常,获取数据失败！");
		}
		// The list is rebuilt even after a network failure, reading only the local store. For an
		// unmatched fromActivity, the existing members are kept as they are.
		if ("department".equals(activity.fromActivity)) {
			activity.members = activity.dao
					.findUserGroups(AppConstants.userGuid, activity.parentGuid, "1");
		} else if ("group".equals(activity.fromActivity)) {
			activity.members = activity.dao
					.findUserGroupsByFlag(AppConstants.userGuid, "2");
		} else if ("SaleTrendDetailActivity".equals(activity.fromActivity)
				|| "SalesPerformanceDetailActivity".equals(activity.fromActivity)
				|| "SaleFunnelDetailActivity".equals(activity.fromActivity)
				|| "ImportantBusinessOpportunityActivity".equals(activity.fromActivity)
				|| "SalesTargetCompleteActivity".equals(activity.fromActivity)
				|| "CRMSaleFunnelActivity".equals(activity.fromActivity)) {
			// Scope "4" loads the groups under parentGuid. If any are found, it shows the groups
			// under the first of them plus those found groups; otherwise it shows an empty list.
			if ("4".equals(AppConstants.userDataScope)) {
				List<UserGroupInfo> partents = activity.dao
						.findUserGroups(AppConstants.userGuid,
								activity.parentGuid, "1");
				if (partents.isEmpty()) {
					activity.members = new ArrayList<UserGroupInfo>();
				} else {
					activity.members = activity.dao
							.findUserGroups(AppConstants.userGuid,
									partents.get(0).getXhGroupGuid(),
									"1");
					activity.members.addAll(partents);
				}
			} else if ("2".equals(AppConstants.userDataScope) || "3".equals(AppConstants.userDataScope)) {
				// Scopes "2" and "3" look up the current user's own friend record and append that
				// record's group to the existing members list.
				FriendInfo info = activity.dao.findFriendByGuid(
						AppConstants.userGuid, AppConstants.userGuid, "1");
				activity.members.add(activity.dao
						.findUserGroup(AppConstants.userGuid,
								info.getXhGroupGuid(), "1"));
			} else {
				// Any other data scope shows an empty list.
				activity.members = new ArrayList<UserGroupInfo>();
			}
		}
		// Sorting happens before setGroups, so the adapter receives the list already in letter
		// order.
		Collections.sort(activity.members, new GroupNameComparator(activity));
		activity.adapter.setGroups(activity.members);
		activity.listView.stopRefresh();
	}
}
