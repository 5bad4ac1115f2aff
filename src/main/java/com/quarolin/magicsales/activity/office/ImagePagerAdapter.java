/*
 * Feeds ShowImageAct's ViewPager from activity.images, one PhotoView per attachment, loaded
 * through the activity's imageLoader with a fresh ImageLoadingStateListener each. Each page view
 * is also its own key object, so isViewFromObject compares identity and destroyItem removes that
 * view. When a page becomes primary it updates the activity's imageUrl and page counter.
 */
package com.quarolin.magicsales.activity.office;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.view.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
	
	ShowImageAct activity = null;
	
	ImagePagerAdapter(ShowImageAct activity){
		super();
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return activity.images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		PhotoView imageView = new PhotoView(view.getContext());
		AlbumNoteAttaches attach = activity.images.get(position);
		String imageUrl = attach.getAttachSavePath();
		// A null save path leaves the page as an empty PhotoView.
		if(imageUrl != null){
			activity.imageLoader.displayImage(imageUrl, imageView, activity.displayOptions, new ImageLoadingStateListener(this));
		}
		view.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		activity.imageUrl = activity.images.get(position).getAttachSavePath();
		// The counter is one-based, e.g. position 2 of 5 images shows "3/5".
		activity.pageNumText.setText((position + 1) + "/" + activity.images.size());
	}

}
