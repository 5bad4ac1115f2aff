package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.AppConfig;

/**
 * One cell per selected picture. getItem always returns null and getItemId 0, so callers must
 * index AppConfig.selectedImagePaths directly.
 */
class PicGridAdapter extends BaseAdapter {
    /**
     * Refers only to the holder of the most recent getView call; every call overwrites it.
     */
    private PicGridViewHolder holder;
    final PublishDynamicActivity activity;

    PicGridAdapter(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return AppConfig.selectedImagePaths.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled view already carries its holder in the tag, so inflation and sizing happen
        // once per view.
        if (convertView != null) {
            this.holder = (PicGridViewHolder) convertView.getTag();
        } else {
            this.holder = new PicGridViewHolder(this.activity);
            View convertView2 = View.inflate(this.activity, R.layout.item_gl_choose_pic, null);
            this.holder.picImage = (ImageView) convertView2.findViewById(R.id.iv_choose_pic);
            // With maxInputWidth 400 each image is 100 by 100 pixels; integer division drops any
            // remainder.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.activity.maxInputWidth / 4, this.activity.maxInputWidth / 4);
            this.holder.picImage.setLayoutParams(params);
            convertView2.setTag(this.holder);
            convertView = convertView2;
        }
        // Read on each call, so the branches follow the list as it stands when the cell is bound.
        int picSize = AppConfig.selectedImagePaths.size();
        // The cell at index picSize stays hidden once nine pictures are chosen.
        if (picSize == 0) {
            this.holder.picImage.setVisibility(View.GONE);
        } else if (position == picSize) {
            if (picSize == 9) {
                this.holder.picImage.setVisibility(View.GONE);
            } else {
                this.holder.picImage.setVisibility(View.VISIBLE);
            }
        } else {
            String path = "file://" + AppConfig.selectedImagePaths.get(position);
            this.activity.imageLoader.displayImage(path, this.holder.picImage, this.activity.imageOptions, null);
        }
        return convertView;
    }
}
