/*
 * Shows the image paths from the "previewList" extra one per page in a ViewPager.
 * PhotoPagerAdapter is given this activity, whose imagePaths and displayOptions are both set
 * before the adapter is created.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览已选的图片：每页一张，路径来自 "previewList"
 */
public class PhotoActivity extends BaseActivity {
	List<String> imagePaths;
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		imagePaths = getIntent().getStringArrayListExtra("previewList");
		// A missing extra becomes an empty list, so imagePaths is never null once onCreate has
		// run.
		if (imagePaths == null) {
			imagePaths = new ArrayList<String>();
		}
		// Images decode at a reduced power-of-two sample size in RGB_565 and are cached neither in
		// memory nor on disk; empty or failing URIs show default_img.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(false).cacheOnDisc(false).build();
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new PhotoPagerAdapter(this));
	}
}
