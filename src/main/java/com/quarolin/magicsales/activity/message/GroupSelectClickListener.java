/*
 * Toggles selection on the add-friends screen, either for a whole group (child position -1) or for
 * one friend. It keeps three things in step: the status on UserGroupInfo and FriendInfo, the
 * activity's selectedFriends list, and the per-user status set through updateFriendStatus. The
 * total selection is capped at 20 people. After any click it rebuilds the grid, refreshes the
 * group adapter and updates the confirm text, in that order.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;

/**
 * 描述: ExpandableListView中选中按钮的点击响应
 * (childPosition 为 -1 时表示点击的是组节点)
 */
class GroupSelectClickListener implements View.OnClickListener {
	private int groupPosition;
	private int childPosition;

	final AddFriendsToGroupActivity activity;

	public GroupSelectClickListener(AddFriendsToGroupActivity activity,
			int groupPosition, int childPosition) {
		this.activity = activity;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// A group in status 0 is not selected yet, so this click selects its members.
		if (childPosition == -1) {
			if (activity.userGroups.get(groupPosition).getStatues() == 0) {
				ArrayList<FriendInfo> friendInfos = activity.userGroups.get(
						groupPosition).getGroupUsers();
				// Counts only the members that would actually be added, those with a GUID and
				// status 0. For example, 18 already selected plus 3 selectable gives 21, which is
				// over 20, so a toast is shown and nothing changes.
				int selectableUserCount = 0;
				for (int i = 0; i < friendInfos.size(); i++) {
					if (!TextUtils.isEmpty(friendInfos.get(i).XhUserGuid)) {
						if (friendInfos.get(i).getStatues() == 0) {
							selectableUserCount++;
						}
					}
				}
				if (activity.selectedFriends.size() + selectableUserCount > 20) {
					ToastUtil.showSingleToast(activity, "\u6700\u591a\u53ea\u80fd\u9009\u62e920\u4e2a\u4eba");
					return;
				}
				// Only status-0 members with a GUID are added and marked 1. Members already
				// selected or already in the group are left as they are.
				activity.userGroups.get(groupPosition).setStatues(1);
				if (friendInfos != null) {
					for (int i = 0; i < friendInfos.size(); i++) {
						if (friendInfos.get(i) != null
								&& !TextUtils
										.isEmpty(friendInfos.get(i).XhUserGuid)) {
							if (friendInfos.get(i).getStatues() == 0) {
								activity.selectedFriends.add(friendInfos.get(i));
								activity.updateFriendStatus(friendInfos.get(i)
										.getXhUserGuid(), 1);
							} else {
								activity.userGroups.get(groupPosition).setStatues(1);
							}
						}
					}
				}
			} else if (activity.userGroups.get(groupPosition).getStatues() != 3) {
				// Any group status other than 0 or 3 deselects the group. Every member with a GUID
				// whose status is not 3 is removed from the selection and reset to 0. A group in
				// status 3 ignores the click.
				activity.userGroups.get(groupPosition).setStatues(0);
				ArrayList<FriendInfo> friendInfos = activity.userGroups.get(
						groupPosition).getGroupUsers();
				if (friendInfos != null) {
					for (int i = 0; i < friendInfos.size(); i++) {
						if (friendInfos.get(i) != null
								&& !TextUtils
										.isEmpty(friendInfos.get(i).XhUserGuid)) {
							if (friendInfos.get(i).getStatues() != 3) {
								activity.selectedFriends.remove(friendInfos.get(i));
								if (activity.selectedFriends.size() == 0) {
									activity.selectedFriends.clear();
								}
								activity.updateFriendStatus(friendInfos.get(i)
										.getXhUserGuid(), 0);
							}
						}
					}
				}
			}
		} else {
			FriendInfo friendInfo = activity.userGroups.get(groupPosition)
					.getGroupUsers().get(childPosition);
			if (friendInfo != null) {
				// A single friend toggles between 0 and 1; a friend in status 3, already in the
				// group, is left unchanged.
				if (friendInfo.getStatues() == 0) {
					// Adding one more friend must keep the total at 20 or below.
					if (activity.selectedFriends.size() + 1 > 20) {
						ToastUtil.showSingleToast(activity, "\u6700\u591a\u53ea\u80fd\u9009\u62e920\u4eba");
						return;
					}
					activity.updateFriendStatus(friendInfo.getXhUserGuid(), 1);
					activity.selectedFriends.add(friendInfo);
				} else if (1 == friendInfo
						.getStatues()) {
					activity.updateFriendStatus(friendInfo.getXhUserGuid(), 0);
					activity.selectedFriends.remove(friendInfo);
					if (activity.selectedFriends.size() == 0) {
						activity.selectedFriends.clear();
					}
				}
			}
		}
		activity.setupGrid();
		activity.groupAdapter.notifyDataSetChanged();
		activity.updateconfirmText();
	}
}
