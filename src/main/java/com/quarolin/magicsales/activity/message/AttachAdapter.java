/*
 * Builds each thumbnail cell for the attachment grid of WriteEmailActivity. Each cell is sized
 * from the activity's grid width, and its image is loaded through the activity's image loader and
 * display options.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;

/**
 * Grid of attachment thumbnails read directly from the shared AppConfig.selectedImagePaths. Callers
 * must call notifyDataSetChanged() after changing that list.
 */
class AttachAdapter extends BaseAdapter {

    final WriteEmailActivity activity;
    private AttachViewHolder holder;

    AttachAdapter(WriteEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return AppConfig.selectedImagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects. Data must be read from AppConfig.selectedImagePaths by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled cells already carry their holder as a tag and keep the size set when they were
        // first inflated, so only new cells are inflated and sized.
        if (convertView != null)
            holder = (AttachViewHolder) convertView.getTag();
        else {
            holder = new AttachViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_gl_choose_pic, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_choose_pic);

            // Each cell is a square one third of activity.gridItemWidth on a side: a width of 900
            // px gives cells of 300 by 300.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.gridItemWidth / 3, activity.gridItemWidth / 3);
            holder.imageView.setLayoutParams(params);

            convertView.setTag(holder);
        }

        int size = AppConfig.selectedImagePaths.size();
        if (size == 0)
            holder.imageView.setVisibility(View.GONE);

        else if (position == size) {
            if (size == 9)
                holder.imageView.setVisibility(View.GONE);
            else
                holder.imageView.setVisibility(View.VISIBLE);
        } else {
            String imageUri;
            if (activity.email == null)
                imageUri = "file://" + AppConfig.selectedImagePaths.get(position);
            else
                imageUri = AppConfig.selectedImagePaths.get(position);

            // The null last argument registers no loading listener.
            activity.imageLoader.displayImage(imageUri, holder.imageView, activity.imageOptions, null);
        }

        return convertView;
    }
}
