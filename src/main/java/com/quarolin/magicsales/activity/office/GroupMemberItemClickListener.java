/*
 * Handles a tap on a group in the member list and picks the next screen from
 * activity.fromActivity. In department mode, it opens the four-tab screen if the local store holds
 * groups under the tapped group's guid, and the three-tab screen otherwise. In group mode, it
 * opens the three-tab screen. For the listed report and sales screens, it stores the tapped group
 * in AppConstants.selectedGroup and starts the activity named by fromActivity. Any other
 * fromActivity value makes the tap do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.crm.CRMSaleFunnelActivity;
import com.quarolin.magicsales.activity.crm.ImportantBusinessOpportunityActivity;
import com.quarolin.magicsales.activity.crm.SalesTargetCompleteActivity;
import com.quarolin.magicsales.activity.home.SaleFunnelDetailActivity;
import com.quarolin.magicsales.activity.home.SaleTrendDetailActivity;
import com.quarolin.magicsales.activity.home.SalesPerformanceDetailActivity;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.List;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
	GroupMemberItemClickListener(GroupMemberActivity activity) {
		this.activity = activity;
    }

	private final GroupMemberActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<UserGroupInfo> infos = activity.adapter.getGroups();
		// The row id, not the position, indexes the group list. Any id outside 0 to size-1, or a
		// null list, makes the tap do nothing.
		if (infos != null && (int) id < infos.size() && (int) id >= 0) {
			String parentGuid = infos.get((int) id).getXhGroupGuid();
			String userName = infos.get((int) id).getXhGroupName();
			if ("department".equals(activity.fromActivity)) {
				List<UserGroupInfo> parents = activity.dao
						.findUserGroups(AppConstants.userGuid, parentGuid,
								"1");
				// If any flag-"1" groups are found under the tapped guid, the four-tab screen
				// opens. Otherwise the three-tab screen opens, and it is told it came from
				// department mode.
				if (parents != null && parents.size() > 0) {
					Intent intent = new Intent(activity,
							GroupMemberMainFourTabActivity.class);
					intent.putExtra("XhGroupParentGuid",
							parentGuid);
					intent.putExtra("XhGroupName", userName);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity,
							GroupMemberMainThreeTabActivity.class);
					intent.putExtra("XhGroupParentGuid",
							parentGuid);
					intent.putExtra("XhGroupName", userName);
					intent.putExtra("FromActivity", "department");
					activity.startActivity(intent);
				}
			} else if ("group".equals(activity.fromActivity)) {
				// Group mode always opens the three-tab screen, with the mode passed on in the
				// FromActivity extra.
				Intent intent = new Intent(
						activity,
						GroupMemberMainThreeTabActivity.class);
				intent.putExtra("XhGroupParentGuid",
						parentGuid);
				intent.putExtra("XhGroupName", userName);
				intent.putExtra("FromActivity", "group");
				activity.startActivity(intent);
			} else if ("SaleTrendDetailActivity"
					.equals(activity.fromActivity)) {
				// The chosen group travels in the static AppConstants.selectedGroup rather than in
				// an intent extra. If that screen already runs in the task, CLEAR_TOP closes the
				// screens above it.
				AppConstants.selectedGroup = infos.get((int) id);
				Intent intent = new Intent(activity,
						SaleTrendDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			} else if ("SalesPerformanceDetailActivity".equals(activity.fromActivity)) {
				AppConstants.selectedGroup = infos.get((int) id);
				Intent intent = new Intent(activity,
						SalesPerformanceDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			} else if ("ImportantBusinessOpportunityActivity".equals(activity.fromActivity)) {
				AppConstants.selectedGroup = infos.get((int) id);
				Intent intent = new Intent(activity,
						ImportantBusinessOpportunityActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			} else if ("SaleFunnelDetailActivity".equals(activity.fromActivity)) {
				AppConstants.selectedGroup = infos.get((int) id);
				Intent intent = new Intent(activity,
						SaleFunnelDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			} else if ("SalesTargetCompleteActivity".equals(activity.fromActivity)) {
				AppConstants.selectedGroup = infos.get((int) id);
				Intent intent = new Intent(activity,
						SalesTargetCompleteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			} else if ("CRMSaleFunnelActivity".equals(activity.fromActivity)) {
				AppConstants.selectedGroup = infos.get((int) id);
				Intent intent = new Intent(activity,
						CRMSaleFunnelActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
		}
	}
}
