/*
 * Holds the views of one image grid cell so they are looked up once and reused.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片选择格子一格的控件缓存，存放在格子的 tag 里
 */
class ImageGridHolder {
	final ImageGridActivity activity;
	ImageView thumbView;
	ImageView selectIcon;
	TextView layout;

	ImageGridHolder(ImageGridActivity activity) {
		this.activity = activity;
	}
}
