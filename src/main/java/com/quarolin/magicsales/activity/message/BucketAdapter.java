/*
 * Shows the device's image folders as a list whose rows display each folder's name, image count
 * and a cover taken from its first image. Row views are recycled through a tag-held holder. The
 * cover is loaded from the first image's thumbnail through the activity's image loader and
 * options, and a fallback listener retries with the full image if that load fails.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.ImageBucket;

class BucketAdapter extends BaseAdapter {
    final ChooseMainActivity activity;

    BucketAdapter(ChooseMainActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null bucket list is treated as empty, so the list shows no rows before the buckets are
        // loaded.
        return activity.imageBuckets != null ? activity.imageBuckets.size() : 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder bucketViewHolder;

        // A new row is inflated only when there is no recycled view. The holder is stored as the
        // view's tag so that recycled rows can skip the findViewById lookups.
        if (convertView == null) {
            bucketViewHolder = new BucketViewHolder(activity);

            convertView = View.inflate(activity.activityContext, R.layout.item_image_bucket, null);
            bucketViewHolder.cover = (ImageView) convertView.findViewById(R.id.image);
            bucketViewHolder.name = (TextView) convertView.findViewById(R.id.name);
            bucketViewHolder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(bucketViewHolder);

        } else {
            bucketViewHolder = (BucketViewHolder) convertView.getTag();
        }

        ImageBucket imageBucket = activity.imageBuckets.get(position);
        bucketViewHolder.count.setText(String.valueOf(imageBucket.count));
        bucketViewHolder.name.setText(imageBucket.bucketName);

        // A bucket with a null or empty image list has no cover source, so the else branch clears
        // the bitmap. Without that, a recycled row would keep the previous bucket's cover.
        if (imageBucket.imageList != null && imageBucket.imageList.size() > 0) {
            String thumbnailPath = imageBucket.imageList.get(0).thumbnailPath;
            String imagePath = imageBucket.imageList.get(0).imagePath;

            // Prefers the thumbnail and passes the full image path to the fallback listener. When
            // there is no thumbnail, the full image loads directly with no listener.
            if (!TextUtils.isEmpty(thumbnailPath)) {
                activity.imageLoader.displayImage("file://" + thumbnailPath, bucketViewHolder.cover, activity.displayOptions, new ThumbnailFallbackListener(this, imagePath));

            } else {
                activity.imageLoader.displayImage("file://" + imagePath, bucketViewHolder.cover, activity.displayOptions, null);
            }

        } else {
            bucketViewHolder.cover.setImageBitmap(null);
        }

        return convertView;
    }

}
