/*
 * Shows a row of friend avatars followed by one extra cell that displays the member_select
 * drawable. getCount reports the friend count plus one, and both getView and getItem treat the
 * position equal to the list size as that trailing cell. setFriends swaps the list and refreshes
 * the view. The list must not be null, since getCount dereferences it.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendHeadAdapter extends BaseAdapter {

	private Context context;
	private List<FriendInfo> friends = null;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	
	public FriendHeadAdapter(Context context,List<FriendInfo> friends) {
		this.context = context;
		this.friends = friends;
		// default_head is shown while loading, for an empty URI and on failure. Images are cached
		// in both memory and disk.
		displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.default_head) // resource or drawable
        .showImageForEmptyUri(R.drawable.default_head) // resource or drawable
        .showImageOnFail(R.drawable.default_head) // resource or drawable
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
	}


	public void setFriends(ArrayList<FriendInfo> friends) {
		this.friends = friends;
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// The extra one is the trailing cell. For example, with 3 friends the count is 4 and
		// position 3 is that cell.
		return friends.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the last friend return a new empty FriendInfo, so the trailing cell also
		// has an item object. With 3 friends, position 3 gives a fresh FriendInfo.
		if (position <= friends.size()-1) {
			return friends.get(position);
		} else {
			return new FriendInfo();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder holder = null;
		if (null == convertView) {
			holder = new IconHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_icon_imageview, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_icon);
			convertView.setTag(holder);
		} else {
			holder = (IconHolder) convertView.getTag();
		}

		// The trailing position shows a fixed drawable rather than a loaded image.
		if (position == friends.size()) {
			holder.icon.setImageResource(R.drawable.member_select);
		} else {
			String iconUrl = friends.get(position).getXhHeadIcon();
			if (iconUrl != null && iconUrl.length() > 0) {
				imageLoader.displayImage(iconUrl, holder.icon, displayOptions, null);
			} else {
				// Any load still pending for this recycled view is cancelled first. Otherwise that
				// earlier request could finish later and overwrite the placeholder.
				imageLoader.cancelDisplayTask(holder.icon);
				holder.icon.setImageResource(R.drawable.default_head);
			}
		}
		
		return convertView;
	}

}
