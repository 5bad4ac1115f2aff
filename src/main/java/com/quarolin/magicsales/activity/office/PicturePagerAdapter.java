/*
 * Pages through the local image paths in AppConfig.selectedImagePaths, one PhotoView per page,
 * loaded through the activity's image loader. The pager calls setPrimaryItem when a page becomes
 * current. That call updates the page counter and records the index in the activity. In publish
 * mode it also shows whether this page is the cover held in AppConfig.coverImageIndex. The count
 * is read live from the shared list.
 */
package com.quarolin.magicsales.activity.office;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.view.PhotoView;

class PicturePagerAdapter extends PagerAdapter{

	final PictureDeleteActivity activity;
	
	PicturePagerAdapter(PictureDeleteActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return AppConfig.selectedImagePaths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		String path = AppConfig.selectedImagePaths.get(position);
		this.activity.imageLoader.displayImage("file://" + path, photoView, this.activity.displayOptions);
		// Both -1 values are MATCH_PARENT, for width and height.
		container.addView(photoView, -1, -1);
		return photoView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The counter is one-based, so the third page of five shows 3/5.
		this.activity.numberText.setText((position + 1) + "/" + AppConfig.selectedImagePaths.size());
		this.activity.currentIndex = position;
		//更新封面
		if(this.activity.isPublishMode){
			this.activity.coverText.setVisibility(View.VISIBLE);
			// The current cover shows a disabled cover label. Every other page offers an enabled
			// button to make it the cover.
			if(AppConfig.coverImageIndex == position){
				this.activity.coverText.setText(R.string.text_cover_image);
				this.activity.coverText.setEnabled(false);
			}else{
				this.activity.coverText.setText(R.string.text_set_cover);
				this.activity.coverText.setEnabled(true);
			}
		}
		
		// With exactly one image, the label is set to the cover text whether or not publish mode
		// is on.
		if(!AppConfig.selectedImagePaths.isEmpty() && AppConfig.selectedImagePaths.size() == 1 && this.activity.coverText != null){
			this.activity.coverText.setText(R.string.text_cover_image);
		}
	}
}
