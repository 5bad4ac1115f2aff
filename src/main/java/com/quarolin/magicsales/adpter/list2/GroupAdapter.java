/*
 * Lists user groups with a letter header taken from the first pinyin letter of each group name,
 * plus a single placeholder row when the list is empty. getView finds a row's section through
 * getSectionForPosition, then shows the header only if getPositionForSection, scanning from the
 * top, returns that same row. Groups sharing a letter must therefore sit together for the header
 * to head all of them. A tick or blank icon mirrors each group's selection flag.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.List;

public class GroupAdapter extends BaseAdapter implements SectionIndexer {

	private String logTag = "ScreenGroupAdapter";

	private Context context;
	private List<UserGroupInfo> groups = null;
	/**
	 * Chooses the placeholder text for an empty list, either "department" or "group". Any other
	 * value leaves the layout's own text.
	 */
	private String emptyType;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public GroupAdapter(Context context,List<UserGroupInfo> groups, String emptyType) {
		this.context = context;
		this.groups = groups;
		this.emptyType = emptyType;
	}

	/**
	 * Returns the upper-cased first character of the trimmed input, or "#" when the input is blank
	 * or that character is not A–Z. For example, " zhang" gives "Z" and "3rd" gives "#". The input
	 * must be non-null.
	 */
	private String firstLetter(String keyWord) {
		String word = keyWord.trim().isEmpty() ? "#" : keyWord.trim().substring(0, 1).toUpperCase();
		if (!word.matches("[A-Z]")) {
			word = "#";
		}
		return word;
	}

	public List<UserGroupInfo> getGroups() {
		return groups;
	}

	public void setGroups(List<UserGroupInfo> groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// A null or empty list still counts as 1, so getView can show the placeholder row.
		if ( groups != null && groups.size() > 0) {
			return groups.size();
		} else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Each call converts every name to pinyin, so one row bind costs a pass over the whole
		// list. The section is compared as a char code: section 66 ('B') matches the first group
		// whose pinyin starts with B. The method returns -1 when nothing matches.
		for (int i = 0; i < groups.size(); i++) {
			String groupName = groups.get(i).getXhGroupName();
			String pinyin = PinyinHelper.getInstance().toPinyin(groupName);
			String firstLetter = firstLetter(pinyin).toUpperCase();
			char firstChar = firstLetter.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		String groupName = groups.get(position).getXhGroupName();
		String pinyin = PinyinHelper.getInstance().toPinyin(groupName);
		// The section number is the header letter's char code, for example 90 for 'Z' and 35 for
		// '#'. This is the same value getPositionForSection compares against.
		return firstLetter(pinyin).toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For an empty list, a fresh no-data view is inflated on every call and returned without a
		// holder tag.
		if ( groups.size() <= 0 ) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
			TextView noDataView = (TextView) convertView.findViewById(R.id.tv_no_data);
			
			if ( "department".equals(emptyType)) {
				noDataView.setText(R.string.no_data_department);
			} else if ( "group".equals(emptyType) ){
				noDataView.setText(R.string.no_data_group);
			}
			return convertView;
		}
		GroupHolder holder = null;
		// A recycled view that was the no-data row carries no tag, so holder stays null and a
		// proper row is inflated below.
		if (convertView != null) {
			holder = (GroupHolder) convertView.getTag();
		}

		if (null == holder) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_addressbook_group, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.nameCatalog = (TextView) convertView
					.findViewById(R.id.item_namecatalog);
			holder.divider = convertView.findViewById(R.id.item_middleline);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		}

		UserGroupInfo group = groups.get(position);

		int section = getSectionForPosition(position);
		
		// The first row of a section shows the letter header and hides the divider. Every other
		// row does the reverse.
		if (position == getPositionForSection(section)) {
			holder.nameCatalog.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
			
			String groupName = group.getXhGroupName();
			String pinyin = PinyinHelper.getInstance().toPinyin(groupName);
			
			holder.nameCatalog
					.setText(firstLetter(pinyin));
		} else {
			holder.nameCatalog.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.name.setText(group.getXhGroupName());
		
		// Both branches set an image, so a recycled row never keeps the previous group's tick.
		if (group.getIsSelect()) {
			holder.selectIcon.setImageResource(R.drawable.box_tick);
		} else {
			holder.selectIcon.setImageResource(R.drawable.send_sms_blank);
		}
		
		return convertView;
	}

}
