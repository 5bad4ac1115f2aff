/*
 * Adapter that shows each picked picture path as a square thumbnail. It reuses row views through a
 * holder kept in the view tag, and it loads local files with the activity's image loader and
 * shared display options.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;

/**
 * Shows the picked pictures. Rows come straight from the shared AppConfig.selectedImagePaths, so the count
 * follows that list.
 */
class AddSignImageAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row being bound right now. Each getView call overwrites it, so it is
     * only meaningful inside that call.
     */
    private AddSignImageHolder holder;
    final AddSignActivity activity;

    AddSignImageAdapter(AddSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return AppConfig.selectedImagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (AddSignImageHolder) convertView.getTag();
        } else {
            holder = new AddSignImageHolder(activity);
            convertView = View.inflate(activity,
                    R.layout.item_gl_choose_pic, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_choose_pic);
            // Each thumbnail side is a quarter of activity.picWidth, so a picWidth of 720 gives
            // 180-pixel sides. The size is set only when a row is first inflated, so a later
            // picWidth change reaches only rows created afterwards.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    activity.picWidth / 4, activity.picWidth / 4);
            holder.image.setLayoutParams(params);

            convertView.setTag(holder);
        }

        int total = AppConfig.selectedImagePaths.size();

        String url = "file://" + AppConfig.selectedImagePaths.get(position);
        activity.imageLoader.displayImage(url, holder.image,
                activity.imageOptions, null);
        return convertView;
    }
}
