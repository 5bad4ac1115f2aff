/*
 * Binds the choose-friends screen's expandable list to the activity's userGroups. Group rows show
 * the grade name, group name, group image, expand arrow and selection icon. Child rows show each
 * friend's avatar, names, relation-type icon and selection icon. Rows reuse inflated views through
 * FriendViewHolder and FriendViewHolder2 stored as view tags. Every bind attaches a new
 * FriendCheckClickListener with the row's group and child positions, using -1 for group rows.
 * Selection has only two looks here: status 1 shows the pressed icon and every other value shows
 * the normal one.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.ArrayList;

/**
 * 描述: ExpandableListView适配器
 */
class ChooseFriendsExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Owns userGroups, the image loader and the display options read on every bind.
	 */
	final ChooseFriendsToGroupActivity activity;

    ChooseFriendsExpandableAdapter(ChooseFriendsToGroupActivity context) {
		activity = context;
	}

	// 获得某个父项的某个子项
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null; rows fetch their FriendInfo from activity.userGroups instead.
		return null;
	}

	// 获得某个子项的id
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	// 获得某个父项的某个子项的视图
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		FriendViewHolder holder = null;
		// On first use the child layout is inflated and its views are cached; recycled rows reuse
		// the holder from the tag.
		if (convertView == null) {
			holder = new FriendViewHolder(activity);
			convertView = View.inflate(activity, R.layout.item_notice_target_child, null);
			holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_notice_target_headicon);
			holder.groupName = (TextView) convertView.findViewById(R.id.tv_notice_target_usergroupname);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_notice_target_username);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_notice_target_statues);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_notice_target_item_status);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_notice_target_usertypeicon_tag);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// This runs only for indexes below getChildrenCount, which returns 0 when the group's user
		// list is null.
		FriendInfo friendInfo = activity.userGroups.get(groupPosition).getGroupUsers().get(childPosition);

		if (friendInfo != null) {
			activity.imageLoader.displayImage(friendInfo.XhHeadIcon, holder.headIcon, activity.displayOptions, null);
			holder.groupName.setText(friendInfo.XhRealUserName);
			holder.userName.setText(friendInfo.XhGroupUserRemarkName);

			// A friend without a user GUID shows the status text instead of the selection icon, so
			// there is nothing to tap.
			if (TextUtils.isEmpty(friendInfo.XhUserGuid)) {
				holder.statusIcon.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
			} else {
				holder.statusText.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
			}

			// Only status 1 counts as selected. A status of 0, 3 or any other value shows the
			// unselected icon.
			if (1 == friendInfo.getStatues()) {
				holder.statusIcon.setImageResource(R.drawable.iv_item_notice_icon_p);
			} else {
				holder.statusIcon.setImageResource(R.drawable.iv_item_notice_icon_n);
			}
		}

		// Types 1, 2 and 3 pick the teacher, student and parent icons. Other values clear the
		// recycled row's icon.
		String relationType = friendInfo == null ? null : friendInfo.XhRelationShipType;
		if ("1".equals(relationType)) {
			holder.typeIcon.setImageResource(R.drawable.contacts_icon_teacher);
		} else if ("2".equals(relationType)) {
			holder.typeIcon.setImageResource(R.drawable.contacts_icon_student);
		} else if ("3".equals(relationType)) {
			holder.typeIcon.setImageResource(R.drawable.contacts_icon_parents);
		} else {
			holder.typeIcon.setImageDrawable(null);
		}

		// 绑定监听
		holder.statusIcon.setOnClickListener(new FriendCheckClickListener(activity, groupPosition, childPosition));

		return convertView;
	}

	// 获得某个父项里的子项的数目
	@Override
	public int getChildrenCount(int groupPosition) {
		// A null user list counts as zero children.
		return activity.userGroups.get(groupPosition).getGroupUsers() == null ? 0 : activity.userGroups.get(groupPosition).getGroupUsers().size();
	}

	// 获得父项的数目
	@Override
	public int getGroupCount() {
		// Reports zero groups until LoadGroupUsersTask assigns userGroups.
		return activity.userGroups == null ? 0 : activity.userGroups.size();
	}

	// 获得某个父项
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	// 获得某个父项的id
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	// 获得某个父项的视图
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View groupView, ViewGroup parent) {
		FriendViewHolder2 holder = null;

		// In this holder, checkBox is bound to the group image view and headIcon to the
		// expand-arrow view.
		if (groupView == null) {
			holder = new FriendViewHolder2(activity);
			groupView = View.inflate(activity, R.layout.item_notice_target_ground, null);

			holder.checkBox = (ImageView) groupView.findViewById(R.id.iv_headicon_notice_target_ground);
			holder.nickName = (TextView) groupView.findViewById(R.id.tv_noitce_target_gradesubjectname);
			holder.userName = (TextView) groupView.findViewById(R.id.tv_noitce_target_classname);
			holder.statusIcon = (ImageView) groupView.findViewById(R.id.iv_notice_target_statues);
			holder.headIcon = (ImageView) groupView.findViewById(R.id.iv_grouptag_notice_target_ground);

			groupView.setTag(holder);
		} else {
			holder = (FriendViewHolder2) groupView.getTag();
		}

		UserGroupInfo uGI = activity.userGroups.get(groupPosition);
		ArrayList<FriendInfo> friendInfos = activity.userGroups.get(groupPosition).getGroupUsers();
		// Groups with no members hide the selection icon.
		if (friendInfos != null && friendInfos.size() != 0) {
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.GONE);
		}

		if (1 == uGI.getStatues()) {
			holder.statusIcon.setImageResource(R.drawable.iv_item_notice_icon_p);
		} else {
			holder.statusIcon.setImageResource(R.drawable.iv_item_notice_icon_n);
		}

		// Expand flag 0 shows the closed arrow and any other value the open one; the isExpanded
		// argument is not used.
		if (uGI.getExpandStatues() == 0) {
			holder.headIcon.setImageResource(R.drawable.contacts_list_groupbutton);
		} else {
			holder.headIcon.setImageResource(R.drawable.contacts_list_group_button_open);
		}

		holder.nickName.setText(uGI.getXhGradeName());
		holder.userName.setText(uGI.getXhGroupName());

		activity.imageLoader.displayImage(uGI.getXhGroupImgIcon(), holder.checkBox, activity.displayOptions, null);

		// The -1 child position tells FriendCheckClickListener that a group row was tapped.
		holder.statusIcon.setOnClickListener(new FriendCheckClickListener(activity, groupPosition, -1));

		return groupView;
	}

	// 各项的id是否稳定
	@Override
	public boolean hasStableIds() {
		return true;
	}

	// 获取某个父项的某个子项是否可选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
