/*
 * Lists friends that match a search keyword, one row per FriendInfo, showing the avatar through
 * the shared ImageLoader and the real name with the keyword passed to
 * MessageTextUtil.highlightText. getView inflates a row only when no recycled view is given, keeps
 * its views in a ContactSearchHolder stored as the view's tag, and rebinds every field on each
 * call.
 */
package com.quarolin.magicsales.adpter.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.MessageTextUtil;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {
    private Context context;
    private List<FriendInfo> friends;
    private String keyword;
    /**
     * Overwritten on every getView call, so it only refers to the row being bound at that moment.
     */
    private ContactSearchHolder holder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows default_head while loading, for an empty URI and on failure, and caches images in
     * memory and on disk.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * Stores the list reference as given; getCount and getView read it directly, so it must be
     * non-null.
     */
    public ContactSearchAdapter(Context context, List<FriendInfo> friends, String keyword) {
        this.friends = friends;
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return this.friends.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot get the row's FriendInfo from the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A recycled row already carries its holder as the tag, set when it was first inflated
            // below.
            this.holder = (ContactSearchHolder) convertView.getTag();
        } else {
            this.holder = new ContactSearchHolder(this);
            convertView = View.inflate(this.context, R.layout.item_lv_message_search_contact, null);
            this.holder.avatar = (ImageView) convertView.findViewById(R.id.iv_pic);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            this.holder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(this.holder);
        }
        FriendInfo friendInfo = this.friends.get(position);
        this.imageLoader.displayImage(friendInfo.getXhHeadIcon(), this.holder.avatar, this.displayOptions, null);
        this.holder.nameView.setText(MessageTextUtil.highlightText(friendInfo.getXhRealUserName(), this.keyword, -65536));
        // Only the last row hides its divider. Other rows turn it back on, since views are
        // recycled.
        if (position == this.friends.size() - 1) {
            this.holder.divider.setVisibility(View.GONE);
        } else {
            this.holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
