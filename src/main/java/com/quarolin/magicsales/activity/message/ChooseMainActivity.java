/*
 * Shows the device's image albums as a grid for choosing pictures. The AlbumHelper singleton is
 * initialised with the application context and queried for its buckets, which are stored in
 * imageBuckets before BucketAdapter is built with this activity. Taps on a grid item go to
 * BucketItemClickListener, and the exit view goes to ChooseMainBackListener.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.ImageBucket;
import com.quarolin.magicsales.util.AlbumHelper;

import java.util.List;

/**
 * 这个界面是选择图片时的相册分布
 */
public class ChooseMainActivity extends BaseActivity {

	
	private GridView imageGrid;
	private BucketAdapter bucketAdapter;
	private AlbumHelper bucketManager;
	DisplayImageOptions displayOptions;

	List<ImageBucket> imageBuckets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_main);

		imageGrid = (GridView) findViewById(R.id.gridview);
		findViewById(R.id.exit).setOnClickListener(
				new ChooseMainBackListener(this));

		bucketManager = AlbumHelper.getInstance();
		// The helper is given the application context rather than this activity.
		bucketManager.init(getApplicationContext());

		// Album thumbnails are cached neither in memory nor on disk, and are decoded as RGB_565,
		// which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
		/*
		 * 设置图片在加载中状态 时显示的图片
		 */
		.showStubImage(R.drawable.default_head)
		/*
		 * 设置url为""或空时显示的图片
		 */
		.showImageForEmptyUri(R.drawable.default_head)
		/*
		 * 设置图片加载或解码失败时显示的图片
		 */
		.showImageOnFail(R.drawable.default_head).cacheInMemory(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(false).build();
		// The buckets and displayOptions are both set before the adapter is created with this
		// activity.
		imageBuckets = bucketManager.getBuckets(false);
		bucketAdapter = new BucketAdapter(this);
		imageGrid.setAdapter(bucketAdapter);
		imageGrid.setOnItemClickListener(new BucketItemClickListener(this));

	}

}
