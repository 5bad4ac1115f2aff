package com.quarolin.magicsales.activity.message;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quarolin.magicsales.R;

class PhotoPagerAdapter extends PagerAdapter {

	PhotoPagerAdapter(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public int getCount() {
		// The page count follows imagePaths directly, so that list must not change without
		// notifying the adapter.
		return activity.imagePaths.size();
	}

	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = activity.getLayoutInflater().inflate(
				R.layout.item_pager_image, view, false);
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);

		String imagepath = activity.imagePaths.get(position);
		activity.imageLoader.displayImage("file://" + imagepath, imageView,
				activity.displayOptions, new PhotoLoadingListener(this, spinner));

		view.addView(imageLayout, 0);
		// The inflated layout itself is the page key. isViewFromObject compares it by identity,
		// and destroyItem removes it.
		return imageLayout;
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
	final PhotoActivity activity;
}
