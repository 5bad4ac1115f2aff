/*
 * Feeds an ExpandableListView whose first group row is a search bar and whose other rows are the
 * user groups, each expanding to its members. Group position p for p ≥ 1 maps to userGroups index
 * p - 1: getChildrenCount, getChildView and getGroupView apply that shift themselves, while
 * getGroup and getChild take raw list indices. Rows are recycled through FriendGroupViewHolder and
 * FriendChildViewHolder kept as view tags. Head images load through the shared ImageLoader. An
 * empty group list shows a single no-friends placeholder row.
 */
package com.quarolin.magicsales.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.List;

public class FriendExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;

	/**
	 * The image library's process-wide singleton, shared with every other caller of getInstance.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	/**
	 * 用户组列表
	 */
	private List<UserGroupInfo> userGroups;

	/**
	 * 以用户组列表构造展开列表的适配器
	 * 
	 * @param context
	 * @param userGroups
	 *            用戶组列表
	 */
	public FriendExpandableListAdapter(Context context,
			List<UserGroupInfo> userGroups) {
		this.context = context;
		this.userGroups = userGroups;
		// default_head is shown while an image loads, when the URI is empty and when loading
		// fails; loaded images are cached both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_head)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head).cacheInMemory(true)
				.cacheOnDisk(true).build();

	}

	// 獲得某个父项的某个子项
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes userGroups directly, so callers pass the list index (group position - 1), as
		// getChildView does.
		return userGroups.get(groupPosition).getGroupUsers().get(childPosition);
	}

	// 獲得父项的某个子项的id
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, but BaseExpandableListAdapter combines them with the
		// group id, so the combined ids still differ.
		return childPosition;
	}

	// /////////////////////////////////////////////////////////////////////////////
	// Child列表渲染部分
	// /////////////////////////////////////////////////////////////////////////////
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		FriendChildViewHolder viewHolder = null;
		// Inflate and look up sub-views only for a fresh row; a recycled row brings its holder in
		// its tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.friendactivity_child_list_item_tob, null);
			viewHolder = new FriendChildViewHolder(this);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_friendchildlist_username);// 用戶名

			viewHolder.topLine = convertView
					.findViewById(R.id.v_friendchilditem_line_top_toc);

			viewHolder.typeIcon = (ImageView) convertView
					.findViewById(R.id.iv_friendchildlist_usertypeicon_tag);// 用戶身份

			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.iv_friendchildlist_item_status);// 狀態提示

			viewHolder.headIcon = (ImageView) convertView
					.findViewById(R.id.iv_friendchildlist_headicon_toc);// 用戶頭像

			viewHolder.groupNameText = (TextView) convertView
					.findViewById(R.id.tv_friendchildlist_usergroupname);// 第二行名稱

			viewHolder.levelIcon = (ImageView) convertView
					.findViewById(R.id.friendLevelIcon);// 等级图标

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (FriendChildViewHolder) convertView.getTag();
		}

		// Shift by one because group position 0 is the search row; e.g. group position 2 reads
		// from userGroups[1].
		FriendInfo tempGroupUser = (FriendInfo) getChild(groupPosition - 1,
				childPosition);
		// Relationship types "1", "2" and "3" pick the teacher, student or parent badge; any other
		// value, null included, clears the badge.
		if ("1".equals(tempGroupUser.XhRelationShipType)) {// 教师图标
			viewHolder.typeIcon
					.setImageResource(R.drawable.contacts_icon_teacher);
		} else if ("2".equals(tempGroupUser.XhRelationShipType)) {// 学生图标
			viewHolder.typeIcon
					.setImageResource(R.drawable.contacts_icon_student);
		} else if ("3".equals(tempGroupUser.XhRelationShipType)) {// 家长图标
			viewHolder.typeIcon
					.setImageResource(R.drawable.contacts_icon_parents);
		} else {
			viewHolder.typeIcon.setImageDrawable(null);
		}

		// Members of the first real group (position 1, userGroups[0]) get sel_white, overriding
		// the badge chosen above.
		if (groupPosition == 1) {
			viewHolder.typeIcon.setImageResource(R.drawable.sel_white);
		}
		// 用戶头像地址
		imageLoader.displayImage(tempGroupUser.XhHeadIcon, viewHolder.headIcon,
				displayOptions, null);

		// 未激活時顯示狀態提示
		if (tempGroupUser.IsActived == 0) {
			viewHolder.statusText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.statusText.setVisibility(View.GONE);
		}

		/*
		 * 列表項第一行顯示昵稱；關係類型爲教師或學生時，第二行爲真实用戶名，其他類型第二行爲備注名
		 */
		if ("1".equals(tempGroupUser.XhRelationShipType)) {

			viewHolder.nameText.setText(tempGroupUser.XhNickName);
			viewHolder.groupNameText
					.setText(tempGroupUser.XhRealUserName);

		} else if ("2".equals(tempGroupUser.XhRelationShipType)) {

			viewHolder.nameText.setText(tempGroupUser.XhNickName);
			viewHolder.groupNameText
					.setText(tempGroupUser.XhRealUserName);
		} else if ("3".equals(tempGroupUser.XhRelationShipType)) {

			viewHolder.nameText.setText(tempGroupUser.XhNickName);
			viewHolder.groupNameText
					.setText(tempGroupUser.XhGroupUserRemarkName);
		} else {

			viewHolder.nameText.setText(tempGroupUser.XhNickName);
			viewHolder.groupNameText
					.setText(tempGroupUser.XhGroupUserRemarkName);

		}

		// 在列表项为最後一项时隐藏分隔线
		if (isLastChild) {
			viewHolder.topLine.setVisibility(View.GONE);
		} else {
			viewHolder.topLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	// 获取某个父项的子项数目-------------------------
	@Override
	public int getChildrenCount(int groupPosition) {

		// Position 0 is the search row and never expands; for p ≥ 1 the count comes from
		// userGroups[p - 1], e.g. p = 1 counts the first group's members.
		if (groupPosition == 0) {
			return 0;
		} else {
			return userGroups.get(groupPosition - 1).getGroupUsers().size();
		}
	}

	// 获取此父项对象
	@Override
	public Object getGroup(int groupPosition) {
		// Takes a raw list index: group row p must call getGroup(p - 1), as getGroupView does,
		// since position 0 has no group object.
		return userGroups.get(groupPosition);
	}

	// 获取父项个数（包括首位的搜索项）-------------------------
	@Override
	public int getGroupCount() {
		// The extra row is the search bar, e.g. three groups give four rows.
		return userGroups.size() + 1;
	}

	// 获取父项id
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	// group列表渲染部分
	// /////////////////////////////////////////////////////////////////////////////////////////

	// 分组的视图
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A count of 1 means userGroups is empty, so the lone row becomes the no-friends
		// placeholder instead of the search bar, inflated anew on each call.
		if (getGroupCount() == 1) {
			LayoutInflater li = LayoutInflater.from(context);
			convertView = li.inflate(R.layout.include_no_friends, null);
			convertView.findViewById(R.id.ll_default_tob).setVisibility(
					View.VISIBLE);
			return convertView;

		} else if (groupPosition == 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// The search row is inflated fresh on every call and carries no holder tag.
			convertView = inflater.inflate(R.layout.item_friends_search, null);
			return convertView;

		} else {

			FriendGroupViewHolder holder = null;
			// 初始化holder
			if (null == convertView || !(convertView instanceof LinearLayout)) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.friendactivity_group_list_item_tob, null);
				holder = new FriendGroupViewHolder(this);
				holder.indicatorIcon = (ImageView) convertView
						.findViewById(R.id.iv_friendgrouplist_grouptag_toc);// 展开標識icon

				holder.subjectText = (TextView) convertView
						.findViewById(R.id.tv_friendgrouplist_gradesubjectname);// 年級加學科名

				holder.classText = (TextView) convertView
						.findViewById(R.id.tv_friendgrouplist_classname);// 班级名

				holder.headIcon = (ImageView) convertView
						.findViewById(R.id.iv_friendgrouplist_headicon_toc);// 班级头像

				holder.bottomLine = convertView
						.findViewById(R.id.v_friendgroupitem_line_bottom_toc);// 分割線

				holder.tipLayout = (RelativeLayout) convertView
						.findViewById(R.id.ll_friendgroupitem_tip);

				convertView.setTag(holder);
			} else {
				holder = (FriendGroupViewHolder) convertView.getTag();
			}
			UserGroupInfo tempUserGroup = (UserGroupInfo) getGroup(groupPosition - 1);
			// 如果是最後一項，顯示底部分隔線
			if (groupPosition == (getGroupCount() - 1)) {
				holder.bottomLine.setVisibility(View.VISIBLE);

			} else {
				// 不是最後一項，隐藏底部分隔線
				holder.bottomLine.setVisibility(View.GONE);
			}

			// 展開狀態圖標---------------------------------
			if (isExpanded) {
				holder.indicatorIcon
						.setImageResource(R.drawable.contacts_list_group_button_open);

				if (groupPosition != getGroupCount() - 1) {
					holder.bottomLine.setVisibility(View.VISIBLE);
				}

				// getChildrenCount shifts the index itself, e.g. group position 3 checks
				// userGroups[2]; zero members makes the tip visible.
				if (this.getChildrenCount(groupPosition) > 0) {
					holder.tipLayout.setVisibility(View.GONE);
				} else {
					holder.tipLayout.setVisibility(View.VISIBLE);
				}

			} else {
				holder.indicatorIcon
						.setImageResource(R.drawable.contacts_list_groupbutton);
				holder.tipLayout.setVisibility(View.GONE);

				if (groupPosition != getGroupCount() - 1) {
					holder.bottomLine.setVisibility(View.GONE);
				}
			}

			imageLoader.displayImage(tempUserGroup.getXhGroupImgIcon(),
					holder.headIcon, displayOptions, null);// 班级头像
			holder.classText.setText(tempUserGroup.getXhGroupName());
			holder.subjectText.setText(tempUserGroup.getXhGradeName()
					+ tempUserGroup.getXhGroupSubjectName());
			// The grade and subject text is filled in but then hidden, so it does not show.
			holder.subjectText.setVisibility(View.GONE);

		}
		return convertView;
	}

	// ID 是否穩定
	@Override
	public boolean hasStableIds() {
		// Ids equal positions, so an id names a row position rather than a particular group.
		return true;
	}

	// 請求判斷子项是否可点击
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
