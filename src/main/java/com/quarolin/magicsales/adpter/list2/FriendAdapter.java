/*
 * List adapter for a friend picker grouped by initial letter. A row's section is the first letter
 * of the pinyin of the friend's real name, and anything outside A–Z goes under "#". getView shows
 * the letter header only on the first row of each section and a divider line on the others. A
 * section therefore reads as one group only when the list is ordered by that letter. Each row also
 * shows the head icon through Universal Image Loader, the group and job text, and a tick or blank
 * box from the friend's checked flag.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.List;
import java.util.Locale;

public class FriendAdapter extends BaseAdapter implements SectionIndexer
{
	private Context context;
	private List<FriendInfo> friends = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public FriendAdapter(final Context context, final List<FriendInfo> persons)
	{
		this.context = context;
		friends = persons;
		// One default head image covers loading, empty URI and failure, and images are cached in
		// memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Upper-cases the first character after trimming, so "zhang" gives "Z" and "3m" gives "#". The
	 * trimmed name must be non-empty, or substring throws.
	 */
	private String getSectionLetter(final String name)
	{
		String sortString = name.trim().substring(0, 1).toUpperCase();
		if(!sortString.matches("[A-Z]"))
		{
			sortString = "#";
		}
		return sortString;
	}

	public List<FriendInfo> getFriends()
	{
		return friends;
	}

	public void setFriends(final List<FriendInfo> friends)
	{
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return friends.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return friends.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	/**
	 * A section is a letter's char code, for example 'Z' is 90. The method scans from the top and
	 * returns the first row with that letter, or -1 if none has it. Each row it checks is
	 * converted to pinyin again.
	 */
	@Override
	public int getPositionForSection(final int section)
	{
		for(int i = 0; i < friends.size(); i++)
		{
			final String sortStr = PinyinHelper.getInstance().toPinyin(friends.get(i).getXhRealUserName());
			final String head = getSectionLetter(sortStr);
			final char firstChar = head.toUpperCase().charAt(0);
			if(firstChar == section) return i;
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(final int position)
	{
		final String sortStr = PinyinHelper.getInstance().toPinyin(friends.get(position).getXhRealUserName());
		return getSectionLetter(sortStr).toUpperCase(Locale.getDefault()).charAt(0);
	}

	@Override
	public Object[] getSections()
	{
		return null;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		PostViewHolder mHolder = null;
		final FriendInfo person = friends.get(position);
		if(convertView == null)
		{
			mHolder = new PostViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_addressbook_export, null);
			mHolder.contentText = ((TextView) convertView.findViewById(R.id.item_name));
			mHolder.nameText = ((TextView) convertView.findViewById(R.id.item_namecatalog));
			mHolder.timeText = ((TextView) convertView.findViewById(R.id.item_department));
			mHolder.avatarImage = ((ImageView) convertView.findViewById(R.id.item_icon));
			mHolder.photoImage = ((ImageView) convertView.findViewById(R.id.item_call));
			mHolder.itemView = convertView.findViewById(R.id.item_middleline);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (PostViewHolder) convertView.getTag();
		}
		// A row gets a header when it is the first row with its letter. For pinyin "an", "ai",
		// "bo", headers show on rows 0 and 2.
		final int section = getSectionForPosition(position);
		if(position == getPositionForSection(section))
		{
			mHolder.nameText.setVisibility(View.VISIBLE);
			mHolder.itemView.setVisibility(View.GONE);
			final String sortStr = PinyinHelper.getInstance().toPinyin(person.getXhRealUserName());
			final String head = getSectionLetter(sortStr);
			mHolder.nameText.setText(head);
		}
		else
		{
			mHolder.nameText.setVisibility(View.GONE);
			mHolder.itemView.setVisibility(View.VISIBLE);
		}

		imageLoader.displayImage(person.getXhHeadIcon(), mHolder.avatarImage, displayOptions, null);
		mHolder.contentText.setText(person.getXhRealUserName());
		// Shows "group | job". A null job leaves "group | ", and a null group leaves the line
		// empty.
		mHolder.timeText.setText(person.getUserGroupName() != null ? person.getUserGroupName() + " | " + (person.getJobDesc() != null ? person.getJobDesc() : "") : "");


		if(person.ischecked())
			mHolder.photoImage.setImageResource(R.drawable.box_tick);
		else
			mHolder.photoImage.setImageResource(R.drawable.send_sms_blank);
		return convertView;
	}
}
