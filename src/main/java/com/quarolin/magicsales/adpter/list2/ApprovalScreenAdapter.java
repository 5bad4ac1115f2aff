/*
 * Feeds the filter option list of the approval screen. category, compared against the five
 * ApprovalActivity.FILTER_KEYS, chooses which option set is listed, and checkedIds marks the
 * chosen rows. Static label arrays on ApprovalActivity supply the first three sets. The
 * approval-type set comes from approvalTypes with a leading "不限" row, and the people set comes
 * from friends. updateFilter and setFriendFilter change the shown set and marks, then redraw the
 * list.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.office.ApprovalActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.ApprovalType;

import java.util.ArrayList;
import java.util.List;

public class ApprovalScreenAdapter extends BaseAdapter {

	private Context context;
	private String category;
	/**
	 * Selected positions, stored as one character per position, each '0' plus the position; a row
	 * is ticked when its character occurs anywhere in the string.
	 */
	private String checkedIds;
	private List<FriendInfo> friends;
	private ArrayList<ApprovalType> approvalTypes;
	
	
	public ApprovalScreenAdapter(Context context,String category, String checkedIds,
			List<FriendInfo> friends,ArrayList<ApprovalType> approvalTypes) {
		this.context = context;
		this.category = category;
		this.checkedIds = checkedIds;
		this.friends = friends;
		this.approvalTypes = approvalTypes;
	}

	public String getCategory() {
		return category;
	}

	public void updateFilter(String category, String checkedIds) {
		this.category = category;
		this.checkedIds = checkedIds;
		notifyDataSetChanged();
	}
	
	public void setFriendFilter(List<FriendInfo> friends,String checkedIds) {
		// Switches straight to the people category, FILTER_KEYS[4], so getView reads the new
		// friends list.
		this.category = ApprovalActivity.FILTER_KEYS[4];
		this.friends = friends;
		this.checkedIds = checkedIds;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		// Stays 0 for an unknown category, or for a null or empty type or friend list, so no rows
		// are drawn.
		int count = 0;
		
		if(ApprovalActivity.FILTER_KEYS[0].equals(category)){
			count = ApprovalActivity.MY_STATUS_OPTIONS.length;
		}else if(ApprovalActivity.FILTER_KEYS[1].equals(category)){
			count = ApprovalActivity.TO_ME_STATUS_OPTIONS.length;
		}else if(ApprovalActivity.FILTER_KEYS[2].equals(category)){
			count = ApprovalActivity.ALL_ROLE_OPTIONS.length;
		}else if(ApprovalActivity.FILTER_KEYS[3].equals(category)){
			if(approvalTypes!=null && approvalTypes.size()>0){
				// Adds one row for the "不限" entry at position 0; for example, 3 types give 4 rows.
				count = approvalTypes.size()+1;
			}
		}else if(ApprovalActivity.FILTER_KEYS[4].equals(category)){
			if(friends!=null && friends.size()>0){
				count = friends.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ApprovalScreenHolder holder = null;
		// Rows are recycled across categories, so each category branch below sets both the text
		// and the icon's image and visibility.
		if (convertView == null) {
			holder = new ApprovalScreenHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_workreport_sreen, null);
			holder.name = (TextView) view.findViewById(R.id.wr_screen_name);
			holder.checkedIcon = (ImageView) view.findViewById(R.id.wr_screen_ischecked);
			view.setTag(holder);
		} else {
			holder = (ApprovalScreenHolder) view.getTag();
		}
		// Encodes the position as one character, '0' + position: positions 0 to 9 give "0" to "9",
		// and 10 gives ":", the next character code. For example, checkedIds "02" ticks rows 0 and
		// 2.
		String filterPosition = ""+(char) ('0' + position);
		if(ApprovalActivity.FILTER_KEYS[0].equals(category)){
			holder.name.setText(ApprovalActivity.MY_STATUS_OPTIONS[position]);
			holder.checkedIcon.setVisibility(View.VISIBLE);
			if(checkedIds.indexOf(filterPosition)==-1){
				holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
			}else{
				holder.checkedIcon.setImageResource(R.drawable.box_tick);
			}
		}else if(ApprovalActivity.FILTER_KEYS[1].equals(category)){
			holder.name.setText(ApprovalActivity.TO_ME_STATUS_OPTIONS[position]);
			// This category uses a single selected mark shown only on checked rows, instead of the
			// blank or ticked box used by the other categories.
			holder.checkedIcon.setImageResource(R.drawable.role_selected);
			if(checkedIds.indexOf(filterPosition)==-1){
				holder.checkedIcon.setVisibility(View.GONE);
			}else{
				holder.checkedIcon.setVisibility(View.VISIBLE);
			}
		}else if(ApprovalActivity.FILTER_KEYS[2].equals(category)){
			holder.name.setText(ApprovalActivity.ALL_ROLE_OPTIONS[position]);
			holder.checkedIcon.setVisibility(View.VISIBLE);
			if(checkedIds.indexOf(filterPosition)==-1){
				holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
			}else{
				holder.checkedIcon.setImageResource(R.drawable.box_tick);
			}
		}else if(ApprovalActivity.FILTER_KEYS[3].equals(category)){
			// Position 0 is the "不限" row; type rows are shifted by one, so position 1 shows
			// approvalTypes.get(0).
			if(position == 0){
				holder.name.setText("不限");
			}else{
				ApprovalType appvType = approvalTypes.get(position-1);
				holder.name.setText(appvType.getTypeName());
			}
			holder.checkedIcon.setVisibility(View.VISIBLE);
			if(checkedIds.indexOf(filterPosition)==-1){
				holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
			}else{
				holder.checkedIcon.setImageResource(R.drawable.box_tick);
			}
		}else if(ApprovalActivity.FILTER_KEYS[4].equals(category)){
			// Friend rows map one to one onto positions, with no leading row.
			FriendInfo friend = friends.get(position);
			holder.name.setText(friend.getXhRealUserName());
			holder.checkedIcon.setVisibility(View.VISIBLE);
			if(checkedIds.indexOf(filterPosition)==-1){
				holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
			}else{
				holder.checkedIcon.setImageResource(R.drawable.box_tick);
			}
		}

		return view;
	}
}
