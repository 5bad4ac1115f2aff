/*
 * Shows friends as a grid of round avatars, one cell per FriendInfo, loading each avatar URL
 * through the shared ImageLoader. Cells are inflated once from adp_gridview_useravatar, keep their
 * views in a FriendAvatarHolder tag and only get their image rebound on reuse.
 */
package com.quarolin.magicsales.adpter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.List;

public class FriendAvatarAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<FriendInfo> friends;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public FriendAvatarAdapter(Context context, List<FriendInfo> friends) {
        this.friends = friends;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns the
        // context's LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Shows default_head while loading, for an empty URI and on failure; images are cached in
        // memory and on disk.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        return this.friends.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the search adapters, getItem returns the FriendInfo and getItemId the position
        // itself.
        return this.friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendAvatarHolder holder;
        if (convertView == null) {
            holder = new FriendAvatarHolder(this);
            convertView = this.inflater.inflate(R.layout.adp_gridview_useravatar, null);
            holder.avatar = (CircularImageView) convertView.findViewById(R.id.imageView_usersAvatars);
            holder.nameView = (TextView) convertView.findViewById(R.id.textView_usersAvatars_name);
            convertView.setTag(holder);
        } else {
            holder = (FriendAvatarHolder) convertView.getTag();
        }
        // Binds the avatar only, so a recycled cell simply gets the new friend's image.
        this.imageLoader.displayImage(this.friends.get(position).getXhHeadIcon(), holder.avatar, this.displayOptions);
        return convertView;
    }
}
