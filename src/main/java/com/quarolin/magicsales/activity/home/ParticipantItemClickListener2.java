/*
 * Toggles a friend's selection when a row of the participant list is tapped, then refreshes the
 * confirm button and the selected-friends strip. The friend is added to or removed from
 * activity.selectedFriends and its checked flag is flipped. The adapter's list is then written
 * back, and the selected adapter and list view are refreshed.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.List;

class ParticipantItemClickListener2 implements AdapterView.OnItemClickListener {
	final EditParticipantActivity2 activity;

	ParticipantItemClickListener2(EditParticipantActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<FriendInfo> newFriends = activity.friendAdapter.getFriends();

		// In group-chat launch mode, or when opened from one of the dynamic or sign screens, a tap
		// at position 0 does nothing and position n maps to friend n-1. && binds tighter than ||,
		// so the launchGroupChat test pairs only with its own emptiness check.
		if (!TextUtils.isEmpty(activity.launchGroupChat) && activity.launchGroupChat.equals("LaunchGroupChat")
				|| "PublishDynamicActivity".equals(activity.fromActivity)
				|| "DynamicDetailActivity".equals(activity.fromActivity)
				|| "DynamicTransmitActivity".equals(activity.fromActivity)
				|| "AddSignActivity".equals(activity.fromActivity)) {
			if (position >= 1){
				if (activity.selectedFriends.contains(newFriends.get(position-1))) {
					newFriends.get(position-1).setIschecked(false);
					activity.selectedFriends.remove(newFriends.get(position-1));
				} else {
					newFriends.get(position-1).setIschecked(true);
					activity.selectedFriends.add(newFriends.get(position-1));
				}
			}

		} else {
			// In every other mode, positions map straight to friends. The checked state is also
			// written to the chat database only when the editor was opened from
			// NewScheduleActivity.
			if (activity.selectedFriends.contains(newFriends.get(position))) {
				newFriends.get(position).setIschecked(false);
				// 修改数据库
				if ("NewScheduleActivity".equals(activity.fromActivity)) {
					activity.chatDb.updateFriendChecked(AppConstants.userGuid, newFriends.get(position).getXhUserGuid(), false, "1");
				}
				activity.selectedFriends.remove(newFriends.get(position));
			} else {
				newFriends.get(position).setIschecked(true);
				//修改数据库
				if ("NewScheduleActivity".equals(activity.fromActivity)) {
					activity.chatDb.updateFriendChecked(AppConstants.userGuid, newFriends.get(position).getXhUserGuid(), true, "1");
				}
				activity.selectedFriends.add(newFriends.get(position));
			}
		}

		// With 3 friends selected the button reads "确定(3)" in blue; with none it falls back to the
		// disabled style and plain text.
		if (activity.selectedFriends.size() > 0) {
			activity.confirmView.setBackgroundResource(R.drawable.blue_normal);
			activity.confirmView.setText("确定(" + activity.selectedFriends.size() + ")");
			activity.confirmView.setTextColor(Color.parseColor("#2898e0"));
		} else {
			activity.confirmView.setBackgroundResource(R.drawable.blue_disabled);
			activity.confirmView.setText("确定");
			activity.confirmView.setTextColor(Color.BLACK);
		}
		activity.friendAdapter.setFriends(newFriends);
		activity.selectedAdapter.notifyDataSetChanged();
		activity.selectedListView.refresh();
		
	}
}
