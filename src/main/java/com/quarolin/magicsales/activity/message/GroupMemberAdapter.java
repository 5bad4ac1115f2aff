/*
 * Drives the member grid of FriendsGroupEditActivity: one cell per member, then an add tile and,
 * when the activity has no messages, a delete toggle tile. Each cell gets listeners that open the
 * member's profile, open the participant editor, toggle edit mode or remove a member. The shared
 * state is the activity's members list and editMode flag, which the listeners change before asking
 * this adapter to redraw.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;

import java.io.Serializable;

//修改gridview的adapter
class GroupMemberAdapter extends BaseAdapter {
	final FriendsGroupEditActivity activity;
	
	/**
	 * Holder of the cell being bound; reassigned on each getView call.
	 */
	private GroupEditViewHolder holder;
	
	GroupMemberAdapter(FriendsGroupEditActivity activity) {
		super();
		
		this.activity = activity;
	}
	
	/**
	 * If edit mode is on, a tap on the add tile only switches it off and redraws. Outside edit
	 * mode the tap opens EditParticipantActivity2 with the group id and the current member list.
	 */
	final void openParticipantEditor() {
		if (activity.editMode) {
			activity.editMode = false;

			notifyDataSetChanged();
		} else {
			// 默认进入当前群成员的编辑界面
			Intent intent = new Intent(activity, EditParticipantActivity2.class);
			intent.putExtra("FromActivity", "FriendsGroupEditActivity");
			intent.putExtra("ChatGroupID", activity.chatGroupId);
			// The LaunchGroupChatWhenTwo extra is added only when the group has exactly two
			// members.
			if (activity.members.size() == 2)
				intent.putExtra("LaunchGroupChatWhenTwo", "LaunchGroupChatWhenTwo");
			// The list travels as a Serializable extra, so its runtime type and elements must be
			// serializable.
			intent.putExtra("groupFriendList", (Serializable) activity.members);
			activity.startActivity(intent);
		}
	}

	@Override
	public int getCount() {
		// With 3 members and some messages the count is 4, the members plus the add tile. With no
		// messages it is 5, which adds the delete toggle tile at position 4.
		if (activity.messages != null && activity.messages.size() > 0)
			return activity.members.size() + 1;
		else 
			return activity.members.size() + 2;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		System.out.println("position: " + position);
		
		if (convertView != null){
			holder = (GroupEditViewHolder) convertView.getTag();
		}else {
			holder = new GroupEditViewHolder(activity);
			convertView = View.inflate(activity, R.layout.item_gl_friendgroup_edit, null);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_choose_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_delete_pic);
			// Icons are square, a quarter of the grid width on each side; a 720-pixel grid gives
			// 180-pixel icons.
			android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(activity.gridWidth / 4, activity.gridWidth / 4);
			holder.iconView.setLayoutParams(params);
			convertView.setTag(holder);
		}
		
		final int size = activity.members.size();
		// The position equal to the member count is the add tile; its listener gets the count,
		// which AddButtonClickListener checks against 20.
		if (position == size) {
			holder.nameView.setVisibility(View.INVISIBLE);
			holder.arrowView.setVisibility(View.INVISIBLE);
			
			// 添加按钮
			// 判断群成员数量是否达到20并跳出Toast
			holder.iconView.setImageResource(R.drawable.img_group_chat_added);
			holder.iconView.setOnClickListener(new AddButtonClickListener(this, size));
		} else if (position == size + 1) {
			holder.nameView.setVisibility(View.INVISIBLE);
			holder.arrowView.setVisibility(View.INVISIBLE);
			
			// 删除按钮
			holder.iconView.setImageResource(R.drawable.img_group_chat_delete);
			holder.iconView.setOnClickListener(new EditToggleClickListener(this));
		} else {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(activity.members.get(position).getRealUserName());
			
			activity.imageLoader.displayImage(activity.members.get(position).getHeadIcon(), holder.iconView, activity.imageOptions, null);
			
			// In edit mode the delete mark shows only on members whose master flag is "0"; outside
			// edit mode every mark is invisible.
			if (activity.editMode) {
				if (activity.members.get(position).getIsMaster().equals("0"))
					holder.arrowView.setVisibility(View.VISIBLE);
				else
					holder.arrowView.setVisibility(View.INVISIBLE);
			} else 
				holder.arrowView.setVisibility(View.INVISIBLE);
			
			// 点击头像，显示当前用户个人信息界面
				holder.iconView.setOnClickListener(new MemberClickListener(this, position));
		}
		
		// Every cell, the tiles included, gets a delete listener for its own position, though the
		// mark is invisible on the tiles.
		holder.arrowView.setOnClickListener(new MemberDeleteClickListener(this ,position));
		
		return convertView;
	}
}
