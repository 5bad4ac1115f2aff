/*
 * Handles a tap on an image-folder row by opening the image grid for that folder's images and
 * finishing the folder screen.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.ImageBucket;

import java.io.Serializable;

class BucketItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseMainActivity activity;

    BucketItemClickListener(ChooseMainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The cast requires the list's runtime type to implement Serializable, or it throws
        // ClassCastException. Position indexes the activity's bucket list directly, so it must
        // match the order the adapter displays.
        intent.putExtra("imagelist", (Serializable) activity.imageBuckets.get(position).imageList);
        activity.startActivity(intent);
        activity.finishWithoutAnimation();
    }
}
