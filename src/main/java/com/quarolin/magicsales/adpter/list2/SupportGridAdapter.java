/*
 * Fills a grid with round avatars, one cell per FriendInfo. getView reuses a SupportHolder from
 * the view tag and passes each avatar URL to the shared ImageLoader, which loads it
 * asynchronously. setFriends swaps the list and refreshes the grid. getCount and getItem read the
 * list directly, so it must not be null.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;

public class SupportGridAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<FriendInfo> friends;

	/**
	 * Empty or failed URLs fall back to default_head. The view is reset before loading, so a
	 * recycled cell doesn't show another friend's image. Images use the disk cache, RGB_565
	 * decoding and a 300 ms fade-in.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.resetViewBeforeLoading(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)).build();

	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public SupportGridAdapter(Context context, ArrayList<FriendInfo> friends) {
		this.context = context;
		this.friends = friends;
	}
	
	public void setFriends(ArrayList<FriendInfo> friends) {
		this.friends = friends;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return friends.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		SupportHolder holder;
		if (convertView == null) {
			holder = new SupportHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_support, null);
			holder.avatar = (CircularImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (SupportHolder) convertView.getTag();
		}
		// When the list is shorter than the position, the cell is returned without starting any
		// image request.
		if ( friends != null && friends.size() > position) {
			FriendInfo friend = friends.get(position);
			imageLoader.displayImage(friend.getXhHeadIcon(), holder.avatar,
					displayOptions, null);
		}
		return convertView;
	}

}
