/*
 * Feeds a list view of friends grouped by the first letter of each real name's pinyin, and serves
 * as the SectionIndexer for that grouping. sectionLetterOf turns pinyin into a letter, and both
 * section lookups run names through PinyinHelper and then that method. This lets getView tell
 * whether a row opens its group. setFriends swaps the held list and redraws.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.List;

public class FriendListAdapter extends BaseAdapter implements SectionIndexer {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private List<FriendInfo> friends = null;
	private Context context;
	private DisplayImageOptions displayOptions;

	public FriendListAdapter(Context context, List<FriendInfo> userList) {
		this.context = context;
		this.friends = userList;
		displayOptions = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(R.drawable.default_head)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.default_head)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.default_head)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				.build(); // 创建配置过的DisplayImageOption对象
	}

	/**
	 * Trims, takes the first character and upper-cases it; anything outside A–Z becomes "#". For
	 * example " zhang" gives "Z" and "3abc" gives "#". An empty or all-space string makes
	 * substring throw.
	 */
	private String sectionLetterOf(String pinyin) {
		String letter = pinyin.trim().substring(0, 1).toUpperCase();
		if (!letter.matches("[A-Z]")) {
			letter = "#";
		}
		return letter;
	}

	public List<FriendInfo> getFriends() {
		return friends;
	}

	public void setFriends(List<FriendInfo> list) {
		this.friends = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Scans from the top and returns the first row whose letter's char code equals
		// sectionIndex. Sections are therefore keyed by codes such as 'A' = 65 or '#' = 35, not by
		// ordinal. -1 means no row has that letter.
		for (int i = 0; i < friends.size(); i++) {
			String sortStr = sectionLetterOf(PinyinHelper.getInstance().toPinyin(friends
					.get(i).getXhRealUserName()));
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the row letter's char code; a pinyin starting "li" gives 'L' = 76, the same code
		// getPositionForSection compares against.
		return sectionLetterOf(PinyinHelper.getInstance().toPinyin(friends.get(position).getXhRealUserName()))
				.toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendInfo friend = friends.get(position);
		FriendViewHolder holder;
		if (convertView == null) {
			holder = new FriendViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_edit_participant2, null);

			holder.listItem = (RelativeLayout) convertView
					.findViewById(R.id.lv_item);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.catalog = (TextView) convertView
					.findViewById(R.id.item_namecatalog);
			holder.department = (TextView) convertView
					.findViewById(R.id.item_department);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.callIcon = (ImageView) convertView
					.findViewById(R.id.item_call);
			holder.middleLine = convertView
					.findViewById(R.id.item_middleline);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// A row heads its group when the first row with its letter is the row itself. With rows
		// "An", "Ai", "Bo", only rows 0 and 2 show a letter, so the list must already be sorted by
		// letter.
		int section = getSectionForPosition(position);
		// 每组第一个条目显示分组字母
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			// Both branches set the header and the divider, because a recycled view may carry
			// either state.
			holder.middleLine.setVisibility(View.GONE);
			String sortString = PinyinHelper.getInstance().toPinyin(friend.getXhRealUserName());
			String sortLetter = sectionLetterOf(sortString);
			holder.catalog.setText(sortLetter);
		} else {
			holder.catalog.setVisibility(View.GONE);
			holder.middleLine.setVisibility(View.VISIBLE);
		}
		imageLoader.displayImage(friend.getXhHeadIcon(), holder.icon,
				displayOptions, null);
		holder.name.setText(friend.getXhRealUserName());
		// Shows "group | job", with a null job left empty; a null group blanks the whole line, job
		// included.
		holder.department
				.setText(friend.getUserGroupName() == null ? ""
						: friend.getUserGroupName()
								+ " | "
								+ (friend.getJobDesc() == null ? ""
								: friend.getJobDesc()));
		if (friend.ischecked()) {
			holder.callIcon.setImageResource(R.drawable.box_tick);
		} else {
			holder.callIcon.setImageResource(R.drawable.send_sms_blank);
		}
		return convertView;
	}

}
