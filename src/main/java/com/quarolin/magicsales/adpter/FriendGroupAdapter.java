/*
 * Feeds an expandable contact list: each UserGroupInfo in groups is a group row, and its
 * getGroupUsers list supplies the FriendInfo child rows. Row views are recycled through holders
 * kept in each view's tag, ExpandGroupHolder for groups and FriendChildViewHolder2 for children.
 * Head images load through the shared ImageLoader with one set of display options. Filtering is
 * handed to a FriendListFilter that is created on first request and given the same groups list.
 */
package com.quarolin.magicsales.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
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

public class FriendGroupAdapter extends BaseExpandableListAdapter implements Filterable {
    private Context context;
    /**
     * Every count, lookup and view method reads this list on each call, so changes show once the
     * list view is told the data changed.
     */
    List<UserGroupInfo> groups;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    private FriendListFilter filter;
    public FriendGroupAdapter(Context context, List<UserGroupInfo> groups) {
        this.context = context;
        this.groups = groups;

        // One options object is shared by group and child images: default_head shows while
        // loading, for an empty URI and on failure, and loaded images are cached in memory and on
        // disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions come from the list view within getGroupCount and getChildrenCount; an
        // out-of-range position throws IndexOutOfBoundsException.
        return groups.get(groupPosition).getGroupUsers().get(childPosition);
    }

    @Override
    public long getChildId(int arg0, int childPosition) {
        // The id is the child position alone, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View reusedView, ViewGroup parent) {
        FriendChildViewHolder2 friendChildViewHolder;
        // A null reusedView means a new row is inflated and its views are cached in a holder on
        // the tag; otherwise the tag already holds that holder.
        if (null == reusedView) {
            reusedView = LayoutInflater.from(context).inflate(R.layout.friendactivity_child_list_item_toc, null);
            friendChildViewHolder = new FriendChildViewHolder2(this);
            friendChildViewHolder.nameText = (TextView) reusedView
                    .findViewById(R.id.tv_friendchildlist_username);
            friendChildViewHolder.topLine = reusedView
                    .findViewById(R.id.v_friendchilditem_line_top_toc);
            friendChildViewHolder.userTypeIcon = (ImageView) reusedView
                    .findViewById(R.id.iv_friendchildlist_usertypeicon_tag);
            friendChildViewHolder.statusText = (TextView) reusedView
                    .findViewById(R.id.iv_friendchildlist_item_status);
            friendChildViewHolder.headIcon = (ImageView) reusedView
                    .findViewById(R.id.iv_friendchildlist_headicon_toc);
            friendChildViewHolder.groupNameText = (TextView) reusedView
                    .findViewById(R.id.tv_friendchildlist_usergroupname);
            reusedView.setTag(friendChildViewHolder);
        } else {
            friendChildViewHolder = (FriendChildViewHolder2) reusedView.getTag();
        }
        // The cast expects every group user to be a FriendInfo.
        FriendInfo childInfo = (FriendInfo) getChild(groupPosition,
                childPosition);
        // Values "1", "2" and "3" pick the teacher, student and parents icons. Any other value,
        // null included, clears the icon the recycled row already had.
        if ("1".equals(childInfo.XhRelationShipType)) {
            friendChildViewHolder.userTypeIcon
                    .setImageResource(R.drawable.contacts_icon_teacher);
        } else if ("2".equals(childInfo.XhRelationShipType)) {
            friendChildViewHolder.userTypeIcon
                    .setImageResource(R.drawable.contacts_icon_student);
        } else if ("3".equals(childInfo.XhRelationShipType)) {
            friendChildViewHolder.userTypeIcon
                    .setImageResource(R.drawable.contacts_icon_parents);
        } else {
            friendChildViewHolder.userTypeIcon.setImageDrawable(null);
        }
        // Setting the image replaces the head left by a recycled row; a null or empty XhHeadIcon
        // shows default_head through the options.
        imageLoader.displayImage(childInfo.XhHeadIcon,friendChildViewHolder.headIcon,displayOptions,null);
        // IsActived 0 shows the status text; any other value hides it.
        if (childInfo.IsActived == 0) {
            friendChildViewHolder.statusText.setVisibility(View.VISIBLE);
        } else {
            friendChildViewHolder.statusText.setVisibility(View.GONE);
        }

        // Teachers and students show the real user name under the nickname, and parents show the
        // group remark name. Any other type sets neither text, so a recycled row keeps the texts
        // of the contact it showed before.
        if ("1".equals(childInfo.XhRelationShipType)) {
            // 1：老师
            friendChildViewHolder.nameText.setText(childInfo.XhNickName);
            friendChildViewHolder.groupNameText
                    .setText(childInfo.XhRealUserName);
        } else if ("2".equals(childInfo.XhRelationShipType)) {
            // 2：学生
            friendChildViewHolder.nameText.setText(childInfo.XhNickName);
            friendChildViewHolder.groupNameText
                    .setText(childInfo.XhRealUserName);
        } else if ("3".equals(childInfo.XhRelationShipType)) { // 3：家长
            friendChildViewHolder.nameText.setText(childInfo.XhNickName);
            friendChildViewHolder.groupNameText
                    .setText(childInfo.XhGroupUserRemarkName);
        }

        // The last child of a group hides its top divider; every other child shows it.
        if (isLastChild) {
            friendChildViewHolder.topLine.setVisibility(View.GONE);
        } else {
            friendChildViewHolder.topLine.setVisibility(View.VISIBLE);
        }
        return reusedView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getGroupUsers().size();
    }

    @Override
    public Filter getFilter() {
        // The filter is built on first request and then reused, so later calls return the same
        // instance.
        if (filter == null) {
            filter = new FriendListFilter(this, groups);
        }
        return filter;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand,
                             View reusedView, ViewGroup parent) {
        ExpandGroupHolder friendGroupViewHolder;
        // A recycled view that is not a LinearLayout is never reused; a fresh row is inflated
        // instead.
        if (reusedView == null || !(reusedView instanceof LinearLayout)) {
            reusedView = LayoutInflater.from(context).inflate(
                    R.layout.search_friend_group_list_item_tob, null);
            friendGroupViewHolder = new ExpandGroupHolder(
                    this);
            friendGroupViewHolder.indicatorIcon = (ImageView) reusedView
                    .findViewById(R.id.iv_friendgrouplist_grouptag_toc);
            friendGroupViewHolder.subjectText = (TextView) reusedView
                    .findViewById(R.id.tv_friendgrouplist_gradesubjectname);
            friendGroupViewHolder.classText = (TextView) reusedView
                    .findViewById(R.id.tv_friendgrouplist_classname);
            friendGroupViewHolder.headIcon = (ImageView) reusedView
                    .findViewById(R.id.iv_friendgrouplist_headicon_toc);
            friendGroupViewHolder.bottomLine = reusedView
                    .findViewById(R.id.v_friendgroupitem_line_bottom_toc);
            friendGroupViewHolder.tipLayout = (RelativeLayout) reusedView
                    .findViewById(R.id.ll_friendgroupitem_tip);

            reusedView.setTag(friendGroupViewHolder);
        } else {
            friendGroupViewHolder = (ExpandGroupHolder) reusedView
                    .getTag();
        }

        UserGroupInfo userGroup = (UserGroupInfo) getGroup(groupPosition);
        // The last group always shows its bottom line, and the branches below show it for other
        // groups only while they are expanded. With 3 groups, group 2 always has the line, while
        // groups 0 and 1 have it only when open.
        if (groupPosition == (getGroupCount() - 1)) {
            friendGroupViewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            friendGroupViewHolder.bottomLine.setVisibility(View.GONE);
        }
        // 设置指示器图标状态、底部线显示状态
        if (isExpand) {
            friendGroupViewHolder.indicatorIcon
                    .setImageResource(R.drawable.contacts_list_group_button_open);

            if (groupPosition != (getGroupCount() - 1)) {
                friendGroupViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }

            // 设置提醒tip显示状态
            if (getChildrenCount(groupPosition) <= 0) {
                friendGroupViewHolder.tipLayout.setVisibility(View.VISIBLE);
            } else {
                friendGroupViewHolder.tipLayout.setVisibility(View.GONE);
            }

        } else {

            friendGroupViewHolder.indicatorIcon
                    .setImageResource(R.drawable.contacts_list_groupbutton);
            // A collapsed group never shows the tip, whatever its user count.
            friendGroupViewHolder.tipLayout.setVisibility(View.GONE);
            if (groupPosition != (getGroupCount() - 1)) {
                friendGroupViewHolder.bottomLine.setVisibility(View.GONE);
            }
        }
        String headRui=userGroup.getXhGroupImgIcon();

        imageLoader.displayImage(headRui, friendGroupViewHolder.headIcon, displayOptions,null);



        friendGroupViewHolder.classText
                .setText(userGroup.getXhGroupName());
        // Grade and subject are joined with no separator: "Grade 3" and "Math" give "Grade 3Math",
        // and a null part shows as the text null.
        friendGroupViewHolder.subjectText.setText(userGroup
                .getXhGradeName()
                + userGroup.getXhGroupSubjectName());

        return reusedView;
    }



    @Override
    public boolean hasStableIds() {
        // Ids are the positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child row can be selected, so child clicks reach the list's click handling.
        return true;
    }

}
