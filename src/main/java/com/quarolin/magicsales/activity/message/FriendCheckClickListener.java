/*
 * Toggles selection of either one friend or a whole friend group in the group-chat picker.
 * Selections are kept in the activity's selectedFriends list and in each friend's status, with 0
 * meaning unselected and 1 selected. The total is capped at 20 people. Every change that is not
 * refused ends by rebuilding the selected-friends grid, refreshing the group list and updating the
 * confirm text.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;

class FriendCheckClickListener implements View.OnClickListener {

    private int childIndex;
    private int groupIndex;
    final ChooseFriendsToGroupActivity activity;

    public FriendCheckClickListener(ChooseFriendsToGroupActivity activity, int groupIndex, int childIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    public void onClick(View v) {
        // A childIndex of -1 marks a click on a group's own check box, and any other value is a
        // position within that group's users.
        if (childIndex == -1) { // group checkBox
            if (activity.userGroups.get(groupIndex).getStatues() == 0) { // group unselected
                ArrayList<FriendInfo> groupUsers = activity.userGroups.get(groupIndex).getGroupUsers();

                // count the group members that would newly be selected
                int index = 0;
                // Only members with a non-empty XhUserGuid count toward the limit. Example: 18
                // already selected and a group with 3 unselected members gives 21, which exceeds
                // 20, so the toast shows and nothing changes.
                for (int i = 0; i < groupUsers.size(); i++) {
                    if (!TextUtils.isEmpty(groupUsers.get(i).XhUserGuid)) {
                        if (groupUsers.get(i).getStatues() == 0) {
                            index++;
                        }
                    }
                }

                if (activity.selectedFriends.size() + index > 20) {
                    ToastUtil.showSingleToast(activity, "最多只能选择20个人");
                    return;
                }

                // Marks the group selected and adds only its members that are still unselected, so
                // members already chosen are not added twice.
                activity.userGroups.get(groupIndex).setStatues(1);
                if (groupUsers != null) {
                    for (int j = 0; j < groupUsers.size(); j++) {
                        if (groupUsers.get(j) != null && !TextUtils.isEmpty(groupUsers.get(j).XhUserGuid)) {
                            if (groupUsers.get(j).getStatues() == 0) {
                                activity.selectedFriends.add(groupUsers.get(j));
                                activity.updateFriendStatus(groupUsers.get(j).getXhUserGuid(), 1);
                            }
                        }
                    }
                }

            } else { // group selected
                // Deselecting a group removes and unmarks every member with a GUID, including
                // members that were picked one by one before.
                activity.userGroups.get(groupIndex).setStatues(0);
                ArrayList<FriendInfo> groupUsers = activity.userGroups.get(groupIndex).getGroupUsers();
                if (groupUsers != null) {
                    for (int j = 0; j < groupUsers.size(); j++) {
                        if (groupUsers.get(j) != null && !TextUtils.isEmpty(groupUsers.get(j).XhUserGuid)) {
                            activity.selectedFriends.remove(groupUsers.get(j));
                            if (activity.selectedFriends.size() == 0) {
                                activity.selectedFriends.clear();
                            }
                            activity.updateFriendStatus(groupUsers.get(j).getXhUserGuid(), 0);
                        }
                    }
                }
            }

        } else { // child checkBox
            FriendInfo friendInfo = activity.userGroups.get(groupIndex).getGroupUsers().get(childIndex);
            if (friendInfo != null) {
                if (friendInfo.getStatues() == 0) { // unselected
                    // Refuses to add when 20 are already selected, returning before any state or
                    // UI refresh.
                    if (activity.selectedFriends.size() + 1 > 20) {
                        ToastUtil.showSingleToast(activity, "最多只能选择20人");
                        return;
                    }
                    // Status is updated by GUID through the activity, which keeps the friend's
                    // check state in step with the selectedFriends list.
                    activity.updateFriendStatus(friendInfo.getXhUserGuid(), 1);
                    activity.selectedFriends.add(friendInfo);
                } else {
                    activity.updateFriendStatus(friendInfo.getXhUserGuid(), 0);
                    activity.selectedFriends.remove(friendInfo);
                    if (activity.selectedFriends.size() == 0) {
                        activity.selectedFriends.clear();
                    }
                }
            }
        }

        // Runs after both branches, except for the early returns when the limit is hit.
        activity.setupGrid();
        activity.groupAdapter.notifyDataSetChanged();
        activity.updateConfirmText();
    }
}
