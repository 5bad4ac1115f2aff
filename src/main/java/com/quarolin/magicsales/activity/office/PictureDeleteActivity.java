/*
 * Reads the starting position from the intent and builds image display options before initViews
 * sets up the pager and the counter. The delete button removes the picture at the counter's
 * position, re-binds the pager and shifts the cover index to match. The cover button appears only
 * when a postType extra is present. It records the cover index and hands over to
 * AlbumCropActivity.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.view.HackyViewPager;

/**
 * Pages through the shared AppConstants.selectedImagePaths list and deletes from it in place. Other
 * screens see the change through the shared flags.
 */
public class PictureDeleteActivity extends BaseActivity implements View.OnClickListener{
	private HackyViewPager pager;
	private PicturePagerAdapter pictureAdapter;
	DisplayImageOptions displayOptions;
	int currentIndex;
	boolean isPublishMode = false;
	TextView numberText;
	TextView coverText;
	private PopupWindow popupWindow;
	
	/**
	 * Starts at 0, so the first delete click always passes the 300 ms check.
	 */
	private long lastClickTime;
	
	private void initViews() {
		setContentView(R.layout.activity_picture_delete);
		pager = (HackyViewPager) findViewById(R.id.hvp_show_picture_delete);
		findViewById(R.id.ib_picture_delete_return).setOnClickListener(this);
		findViewById(R.id.iv_picture_delete).setOnClickListener(this);
		numberText = (TextView)findViewById(R.id.tv_picture_num);
		// The starting counter is currentIndex over the list size. Delete and cover both read the
		// counter text back and subtract 1, treating the part before "/" as a 1-based position.
		numberText.setText(currentIndex+"/"+AppConstants.selectedImagePaths.size());
		Intent intent = getIntent();
		if (intent.getStringExtra("postType") != null ) {//判断是否是发布页面传递过来的
			coverText = (TextView)findViewById(R.id.tv_set_publish_album_cover);
			coverText.setOnClickListener(this);
			isPublishMode = true;
		}
		pictureAdapter = new PicturePagerAdapter(this);
		pager.setAdapter(pictureAdapter);
		pager.setCurrentItem(currentIndex);
	}
	
	private void readIntent(){
		currentIndex = getIntent().getIntExtra("currentClick", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Empty URIs and failed loads show default_img, the view is reset before each load, and
		// images are disk-cached, scaled exactly, decoded in RGB_565 and faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_img) 
		.showImageOnFail(R.drawable.default_img)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY) 
		.bitmapConfig(Bitmap.Config.RGB_565) 
		.displayer(new FadeInBitmapDisplayer(300)) 
		.build();
		// Must precede initViews, which uses currentIndex for both the counter text and the
		// pager's first page.
		readIntent();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_picture_delete_return:
			finish();
			break;
		case R.id.iv_picture_delete:
			//时间差
			long temp = lastClickTime;
			lastClickTime = System.currentTimeMillis();
			// Clicks less than 300 ms after the previous one are ignored, which keeps a double tap
			// from deleting two pictures.
			if (lastClickTime - temp >= 300) {
				String[] counterParts = numberText.getText().toString().split("/");
				// Removing the last picture leaves nothing to show, so the list is emptied and the
				// screen closes.
				if (AppConstants.selectedImagePaths.size() == 1) {
					AppConstants.selectedImagePaths.clear();
					this.finish();
					return;
				}
				if (!AppConstants.selectedImagePaths.isEmpty()) {
					// With the counter at "3/5", index 2 is removed and four paths remain.
					AppConstants.selectedImagePaths.remove(Integer.parseInt(counterParts[0])-1);
					pager.setAdapter(pictureAdapter);//不setAdapter 动态删除不了照片
					// In the "3/5" example, four paths remain after removal, so the pager moves to
					// index 2, the picture that was fourth.
					if (AppConstants.selectedImagePaths.size()>=Integer.parseInt(counterParts[0])-1) {
						pager.setCurrentItem(Integer.parseInt(counterParts[0])-1);//更新照片后，设置当前要显示的界面，不能超出数组最大索引，否则会闪退
					}
				}
				// This keeps the cover index on the same picture. For example, with the cover at
				// 3, deleting index 1 moves it to 2, deleting index 3 resets it to 0, and deleting
				// index 4 leaves it at 3.
				if(Integer.parseInt(counterParts[0])-1 == AppConstants.coverImageIndex){
					AppConstants.coverImageIndex = 0;
				} else if(Integer.parseInt(counterParts[0])-1 < AppConstants.coverImageIndex){
					AppConstants.coverImageIndex--;
				}
				pictureAdapter.notifyDataSetChanged();
				// Tells other screens that the shared list changed and has not been saved yet.
				AppConstants.isPictureListChanged = true;
				AppConstants.isPictureListSaved = false;
			}
			break;
		case R.id.tv_set_publish_album_cover:
			setAlbumCover();
			break;
		case R.id.iv_cancle:
			// Dismisses the popup only if one exists.
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		default:
			break;
		}
	}
	
	/**
	 * The cover index comes from the counter text, while the crop screen gets the path at
	 * currentIndex.
	 */
	private void setAlbumCover(){
		String counter = numberText.getText().toString();
		String[] counterParts = counter.split("/");
		if (!AppConstants.selectedImagePaths.isEmpty()) {
			AppConstants.coverImageIndex = Integer.parseInt(counterParts[0])-1;
		}
		Intent intent = new Intent(this, AlbumCropActivity.class);
		intent.putExtra("path", AppConstants.selectedImagePaths.get(currentIndex));
		startActivity(intent);
		// This screen closes after launching the crop screen, so Back from the crop screen skips
		// it.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
