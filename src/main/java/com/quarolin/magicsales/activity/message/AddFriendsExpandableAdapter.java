/*
 * Renders the add-friends screen's two-level list from the activity's userGroups. Each group row
 * shows its grade and group name, a remote image, an expand arrow and a selection status, and each
 * child row shows one FriendInfo from that group's user list. Both row types reuse their inflated
 * views through holder objects kept in the view tag. On every bind, the status icons get a new
 * GroupSelectClickListener carrying the row's positions, with -1 as the child position for a group
 * row. That listener changes selection state in the activity and then calls notifyDataSetChanged
 * on activity.groupAdapter.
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
class AddFriendsExpandableAdapter extends BaseExpandableListAdapter
{
	/**
	 * Supplies everything the rows read: userGroups, the image loader and its display options.
	 */
	final AddFriendsToGroupActivity activity;

	AddFriendsExpandableAdapter(AddFriendsToGroupActivity context)
	{
		activity = context;
	}

	/**
	 * 获取组节点的视图
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View groupView, ViewGroup parent)
	{
		GroupViewHolder holder = null;

		// A new row inflates the layout once and caches its child views in the holder, while a
		// recycled row takes the holder from its tag and goes straight to rebinding.
		if (groupView == null)
		{
			holder = new GroupViewHolder(activity);
			groupView = View.inflate(activity,
					R.layout.item_notice_target_ground, null);

			holder.headIcon = (ImageView) groupView
					.findViewById(R.id.iv_headicon_notice_target_ground);
			holder.gradeSubjectName = (TextView) groupView
					.findViewById(R.id.tv_noitce_target_gradesubjectname);
			holder.className = (TextView) groupView
					.findViewById(R.id.tv_noitce_target_classname);
			holder.statusIcon = (ImageView) groupView
					.findViewById(R.id.iv_notice_target_statues);
			holder.groupTagIcon = (ImageView) groupView
					.findViewById(R.id.iv_grouptag_notice_target_ground);

			groupView.setTag(holder);
		} else
		{
			holder = (GroupViewHolder) groupView.getTag();
		}

		UserGroupInfo uGI = activity.userGroups.get(groupPosition);
		ArrayList<FriendInfo> friendInfos = activity.userGroups.get(
				groupPosition).getGroupUsers();
		// The status icon is shown only for groups with at least one member. A null or empty list
		// hides it, so an empty group cannot be tapped for selection.
		if (friendInfos != null && friendInfos.size() != 0)
		{
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else
		{
			holder.statusIcon.setVisibility(View.GONE);
		}

		// 1: 已选中, 3: 已在群组中
		if (1 == uGI.getStatues())
		{
			holder.statusIcon
					.setImageResource(R.drawable.img_friendgroupchoosed);
		} else if (3 == uGI.getStatues())
		{
			holder.statusIcon.setImageResource(R.drawable.img_infriendgroup);
		} else
		{
			// Any other status, including 0, shows the not-chosen image.
			holder.statusIcon
					.setImageResource(R.drawable.img_friendgroupnochoose);
		}

		// Uses the group's stored expand flag, not the isExpanded argument: 0 shows the closed
		// arrow and any other value the open one.
		if (uGI.getExpandStatues() == 0)
		{
			holder.groupTagIcon
					.setImageResource(R.drawable.contacts_list_groupbutton);
		} else
		{
			holder.groupTagIcon
					.setImageResource(R.drawable.contacts_list_group_button_open);
		}

		holder.gradeSubjectName.setText(uGI.getXhGradeName());
		holder.className.setText(uGI.getXhGroupName());

		// The group image is loaded asynchronously into the head icon with the activity's shared
		// loader and options.
		activity.imageLoader.displayImage(uGI.getXhGroupImgIcon(),
				holder.headIcon, activity.displayOptions, null);

		// The listener is replaced on every bind because a recycled view may have belonged to
		// another position. The -1 makes the click a whole-group toggle.
		holder.statusIcon.setOnClickListener(new GroupSelectClickListener(activity,
				groupPosition, -1));

		return groupView;
	}

	/**
	 * 获取子节点的视图
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View friendView, ViewGroup parent)
	{
		AddFriendsViewHolder holder = null;
		if (friendView == null)
		{
			holder = new AddFriendsViewHolder(activity);
			friendView = View.inflate(activity,
					R.layout.item_notice_target_child, null);

			holder.arrowView = (ImageView) friendView
					.findViewById(R.id.iv_notice_target_headicon);
			holder.nameView = (TextView) friendView
					.findViewById(R.id.tv_notice_target_usergroupname);
			holder.userName = (TextView) friendView
					.findViewById(R.id.tv_notice_target_username);
			holder.checkView = (ImageView) friendView
					.findViewById(R.id.iv_notice_target_statues);
			holder.infoView = (TextView) friendView
					.findViewById(R.id.tv_notice_target_item_status);
			holder.iconView = (ImageView) friendView
					.findViewById(R.id.iv_notice_target_usertypeicon_tag);

			friendView.setTag(holder);
		} else
		{
			holder = (AddFriendsViewHolder) friendView.getTag();
		}
		// The list view asks only for indexes below getChildrenCount, which is 0 when the user
		// list is null, so this lookup runs only for groups that have users.
		FriendInfo friendInfo = activity.userGroups.get(groupPosition)
				.getGroupUsers().get(childPosition);
		if (friendInfo != null)
		{
			activity.imageLoader.displayImage(friendInfo.XhHeadIcon,
					holder.arrowView, activity.displayOptions, null);
			holder.nameView.setText(friendInfo.XhRealUserName);
			holder.userName.setText(friendInfo.XhGroupUserRemarkName);
			// A friend without a user GUID cannot be selected, so the check icon is hidden and the
			// text status is shown instead. For example, a member with an empty XhUserGuid shows
			// infoView, and one with a GUID shows checkView.
			if (TextUtils.isEmpty(friendInfo.XhUserGuid))
			{
				holder.checkView.setVisibility(View.GONE);
				holder.infoView.setVisibility(View.VISIBLE);
			} else
			{
				holder.infoView.setVisibility(View.GONE);
				holder.checkView.setVisibility(View.VISIBLE);
			}
			// Uses the same mapping as the group row: 1 is chosen, 3 is already in the group, and
			// anything else is not chosen.
			if (1 == friendInfo.getStatues())
			{
				holder.checkView
						.setImageResource(R.drawable.img_friendgroupchoosed);
			} else if (3 == friendInfo.getStatues())
			{
				holder.checkView.setImageResource(R.drawable.img_infriendgroup);
			} else
			{
				holder.checkView
						.setImageResource(R.drawable.img_friendgroupnochoose);
			}
		}
		// Types 1, 2 and 3 pick the teacher, student and parent icons. Any other value clears the
		// icon the recycled row already had.
		String relationType = friendInfo == null ? null : friendInfo.XhRelationShipType;
		if ("1".equals(relationType))
		{
			holder.iconView.setImageResource(R.drawable.contacts_icon_teacher);
		} else if ("2".equals(relationType))
		{
			holder.iconView.setImageResource(R.drawable.contacts_icon_student);
		} else if ("3".equals(relationType))
		{
			holder.iconView.setImageResource(R.drawable.contacts_icon_parents);
		} else
		{
			holder.iconView.setImageDrawable(null);
		}

		// Passing both positions makes the listener toggle only this one friend.
		holder.checkView.setOnClickListener(new GroupSelectClickListener(activity, groupPosition,
				childPosition));

		return friendView;
	}

	@Override
	public int getGroupCount()
	{
		// Before loading assigns userGroups, a null list yields zero groups instead of failing.
		return activity.userGroups == null ? 0 : activity.userGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A group whose user list is null reports zero children.
		return activity.userGroups.get(groupPosition).getGroupUsers() == null ? 0
				: activity.userGroups.get(groupPosition).getGroupUsers().size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		// No group or child objects are exposed; the row views read the activity's userGroups
		// directly.
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return null;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return 0;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
