/*
 * Composites a stack of mask bitmaps into one image: each bitmap given to setMaskedBitmap is
 * stretched over the whole view into an off-screen ARGB_8888 bitmap in list order, then the
 * background bitmap is multiplied on top and the result is drawn to the view. The off-screen
 * bitmap, its canvas and the destination rectangle are reused across draws and rebuilt only when
 * the measured size changes.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class MaskedMultiImageView extends ImageView {
	private static final String TAG = MaskedMultiImageView.class
			.getSimpleName();

	private List<Bitmap> maskedBitmaps;
	private Canvas maskCanvas;
	private Paint paint;
	private Bitmap mutableBitmap;
	private PorterDuffXfermode xfermode;
	private Rect srcRect;
	private Rect destRect;

	public MaskedMultiImageView(Context context) {
		super(context);
		init();
	}

	public MaskedMultiImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaskedMultiImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maskedBitmaps = new ArrayList<Bitmap>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Without bitmap filtering, scaled masks use nearest-pixel sampling.
		paint.setFilterBitmap(false);
		srcRect = new Rect(0, 0, 0, 0);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * An existing index is replaced and an index equal to the size appends; a larger index makes
	 * ArrayList.add throw IndexOutOfBoundsException. Null entries are kept and skipped when
	 * drawing.
	 */
	public void setMaskedBitmap(Bitmap bitmap, int index) {
		if (index < 0) {
			throw new IndexOutOfBoundsException(
					"Cannot use the negative index.");
		}
		if (index < maskedBitmaps.size()) {
			maskedBitmaps.set(index, bitmap);
		} else {
			maskedBitmaps.add(index, bitmap);
		}
		Log.i(TAG, "mMaskedBitmaps.size  == " + maskedBitmaps.size()
				+ " paramInt == " + index);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mutableBitmap != null) {
			Log.i(TAG, "mMutableBitmap == " + mutableBitmap
					+ " getWidth() == " + mutableBitmap.getWidth()
					+ " getHeight() == " + mutableBitmap.getHeight());
		}
		if (mutableBitmap == null
				|| mutableBitmap.getWidth() != getMeasuredWidth()
				|| mutableBitmap.getHeight() != getMeasuredHeight()) {
			mutableBitmap = Bitmap.createBitmap(getMeasuredWidth(),
					getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			maskCanvas = new Canvas(mutableBitmap);
		}
		// Cleared to transparent on every frame so replaced masks leave nothing behind.
		maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		if (destRect != null) {
			Log.i(TAG, "mDestRect == " + destRect + " mDestRect.right == "
					+ destRect.right + " mDestRect.bottom == "
					+ destRect.bottom);
		}
		if (destRect == null || destRect.right != getMeasuredWidth()
				|| destRect.bottom != getMeasuredHeight()) {
			destRect = new Rect(0, 0, getMeasuredWidth(),
					getMeasuredHeight());
		}
		for (Bitmap b : maskedBitmaps) { // 将各mask图片画到maskCanvas上
			if (b != null) {
				// Only right and bottom change; left and top stay 0, so the whole source bitmap is
				// stretched over the view.
				srcRect.right = b.getWidth();
				srcRect.bottom = b.getHeight();
				maskCanvas.drawBitmap(b, srcRect, destRect, paint);
				Log.i(TAG, "localBitmap2.getWidth == " + b.getWidth()
						+ " localBitmap2.getHeight == " + b.getHeight()
						+ " mSrcRect.right == " + srcRect.right
						+ " mSrcRect.bottom == " + srcRect.bottom);
			}
		}
		Drawable background = getBackground();
		if (background != null) { // 用MULTIPLY模式叠加背景图
			// Only a BitmapDrawable background can be multiplied; any other drawable type makes
			// drawing throw.
			if (!(background instanceof BitmapDrawable)) {
				throw new RuntimeException("Drawable subclass not supported.");
			}
			// MULTIPLY darkens the masks by the background's colors; the mode is cleared
			// afterwards so the next frame's masks draw with normal blending.
			paint.setXfermode(xfermode);
			Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
			srcRect.right = bitmap.getWidth();
			srcRect.bottom = bitmap.getHeight();
			maskCanvas.drawBitmap(bitmap, srcRect, destRect, paint);
			paint.setXfermode(null);
		}

		// ImageView's own onDraw is not called, so this composite is all this method draws.
		canvas.drawBitmap(mutableBitmap, 0, 0, paint); // 将MaskCanvas画到Canvas上
	}
}
