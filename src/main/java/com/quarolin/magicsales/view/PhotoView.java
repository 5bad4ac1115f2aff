/*
 * ImageView that makes a PhotoAttacher in its constructor and calls its update after each image
 * setter and after any frame change, so the fit-center base matrix follows the current drawable
 * and size and the user's zoom resets.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可拖动、缩放的图片视图，手势由 PhotoAttacher 处理。
 */
public class PhotoView extends ImageView {
	private PhotoAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		attacher = new PhotoAttacher(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor can set a drawable from attributes before attacher is assigned,
		// hence the null check.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		// Only when the bounds really changed, so a same-size layout keeps the user's zoom.
		if (changed && attacher != null) {
			attacher.update();
		}
		return changed;
	}

	/**
	 * 触摸由 PhotoAttacher 接管，长按也由它转给监听
	 */
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// The listener goes to the attacher, whose gesture detector calls it on long press; the
		// view's own long-click listener is not set.
		attacher.setOnLongClickListener(l);
	}

}
