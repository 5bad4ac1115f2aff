/*
 * Shows the image paths held in the static AppConstants.selectedImagePaths as square thumbnails,
 * loading each file through the activity's image loader. Rows are recycled through a PicViewHolder
 * stored in the view's tag.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;

class SelectedPicAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row being bound; every getView call replaces it.
     */
    private PicViewHolder holder;

    SelectedPicAdapter(DynamicTransmitActivity activity) {
        this.activity = activity;
    }

    final DynamicTransmitActivity activity;

    @Override
    public int getCount() {
        if (AppConstants.selectedImagePaths != null && AppConstants.selectedImagePaths.size() > 0) {
            return AppConstants.selectedImagePaths.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data, so callers cannot look up rows through this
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
            holder = (PicViewHolder) convertView.getTag();
        } else {
            holder = new PicViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_gl_choose_pic, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_choose_pic);
            // Each tile is a square a quarter of activity.itemWidth wide; an itemWidth of 1080
            // gives 270 by 270.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    activity.itemWidth / 4, activity.itemWidth / 4);
            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }

        int size = AppConstants.selectedImagePaths.size();
        if (size == 0) {
            holder.image.setVisibility(View.GONE);
        } else {
            if (position == size) {
                // A slot one past the last path is hidden once nine paths are selected and shown
                // otherwise.
                if (size == 9) {
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                }
            } else {
                String url = "file://" + AppConstants.selectedImagePaths.get(position);
                activity.imageLoader.displayImage(
                        url, holder.image, activity.imageOptions, null);
            }
        }

        return convertView;
    }
}
