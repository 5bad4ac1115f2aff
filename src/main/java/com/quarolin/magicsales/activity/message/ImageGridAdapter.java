/*
 * Backs the picture grid of ImageGridActivity, reading items straight from the activity's images
 * list and loading them with the activity's image loader and options. Rows are recycled through an
 * ImageGridHolder stored as the view tag. Each bind loads the thumbnail (or the full image when
 * there is no thumbnail path), shows or clears the selection mark, and attaches a fresh
 * ImageItemClickListener for that item and holder.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.ImageItem;

class ImageGridAdapter extends BaseAdapter {
    ImageGridAdapter(ImageGridActivity activity) {
        this.activity = activity;
    }

    final ImageGridActivity activity;

    public int getCount() {
        // A null list counts as empty instead of failing.
        return this.activity.images != null?this.activity.images.size():0;
    }

    public Object getItem(int position) {
        // getItem and getItemId return fixed values, and getView reads the list by position
        // itself.
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridHolder holder = null;
        View itemView;
        // A new row is inflated and its three views are cached in the holder. A recycled row
        // reuses its holder, so every per-item setting below must be applied again on each call.
        if(convertView == null) {
            holder = new ImageGridHolder(this.activity);
            itemView = View.inflate(this.activity, R.layout.item_image_grid, null);
            holder.thumbView = (ImageView)itemView.findViewById(R.id.image);
            holder.selectIcon = (ImageView)itemView.findViewById(R.id.isselected);
            holder.layout = (TextView) itemView.findViewById(R.id.item_image_grid_text);
            itemView.setTag(holder);
        } else {
            holder = (ImageGridHolder)convertView.getTag();
            itemView = convertView;
        }

        ImageItem imageItem = this.activity.images.get(position);
        // Thumbnail paths are loaded with a FallbackImageLoadingListener that carries the
        // position, while the full-image path is loaded with no listener.
        if(!TextUtils.isEmpty(this.activity.images.get(position).thumbnailPath)) {
            this.activity.imageLoader.displayImage("file://" + this.activity.images.get(position).thumbnailPath, holder.thumbView, this.activity.imageOptions, new FallbackImageLoadingListener(this, position));
        } else {
            this.activity.imageLoader.displayImage("file://" + this.activity.images.get(position).imagePath, holder.thumbView, this.activity.imageOptions, null);
        }

        if(imageItem.isSelected) {
            holder.selectIcon.setImageResource(R.drawable.icon_data_select);
            holder.layout.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectIcon.setImageDrawable(null);
            holder.layout.setBackgroundColor(Color.TRANSPARENT);
        }

        // The listener is replaced on every bind, so a recycled row never acts on the item it
        // showed before.
        holder.thumbView.setOnClickListener(new ImageItemClickListener(this, imageItem, holder));
        return itemView;
    }
}
