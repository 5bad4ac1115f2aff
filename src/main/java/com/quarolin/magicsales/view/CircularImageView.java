/*
 * Shows an image clipped by a BitmapShader, either to a rounded rectangle or, after
 * setmCircle(true), to a circle with a stroked border ring. Each image setter converts its input
 * to a bitmap and calls init. init builds the shader and paints, measures the view, and sets the
 * shader matrix to center-crop the bitmap into the area inside the border. Calls made before the
 * three-argument constructor finishes are deferred through pendingInit until ready is set. Size
 * and border-width changes rerun init, while a border-color change only recolors the paint.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quarolin.magicsales.StyleableIds;

public class CircularImageView extends ImageView {
	
	private int borderWidth = 0;
	private int borderColor = Color.BLACK;
	private boolean circleShape = false;
	
	/**
	 * The only scale type accepted: setScaleType rejects others and getScaleType reports this one.
	 */
	private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	private BitmapShader shader;
	private Bitmap bitmap;
	private int bitmapHeight;
	private int bitmapWidth;

	private final RectF viewRect = new RectF();
	private final RectF contentRect = new RectF();

	private final Matrix shaderMatrix = new Matrix();
	private final Paint imagePaint = new Paint();
	private final Paint borderPaint = new Paint();

	private float borderRadius;
	private float circleRadius;

	/**
	 * ready is set at the end of the three-argument constructor; pendingInit remembers an init
	 * request that arrived earlier.
	 */
	private boolean ready;
	private boolean pendingInit;

	public CircularImageView(final Context context) {
		super(context);
	}

	public CircularImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularImageView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		super.setScaleType(SCALE_TYPE);

		final TypedArray attributes = context.obtainStyledAttributes(attrs,
				StyleableIds.CircularImageView, defStyle, 0);

		// Only index 1 of the styleable array is read, for the border color; the border width
		// keeps its default of 0.
		borderColor = attributes.getColor(1, Color.BLACK);

		attributes.recycle();

		ready = true;

		if (pendingInit) {
			init();
			pendingInit = false;
		}
	}

	/**
	 * BitmapDrawable yields its own bitmap. ColorDrawable is rendered to 1x1, which the CLAMP
	 * shader stretches. Other drawables render at their intrinsic size. Returns null for a null
	 * drawable or on OutOfMemoryError.
	 */
	private Bitmap toBitmap(final Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if (drawable instanceof ColorDrawable) {
				bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), BITMAP_CONFIG);
			}

			final Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);

			return bitmap;
		} catch (final OutOfMemoryError e) {
			return null;
		}
	}

	private void init() {
		if (!ready) {
			pendingInit = true;
			return;
		}

		// Without a bitmap the previous shader and sizes stay in place.
		if (bitmap == null) return;

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);

		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		viewRect.set(0F, 0F, getWidth(), getHeight());

		// The stroke is centered on borderRadius, so the ring is inset by half its width. With a
		// 100x100 view and a width of 4, borderRadius is 48, contentRect runs 4..96, and
		// circleRadius is 46.
		borderRadius = Math.min((viewRect.height() - borderWidth) / 2,
				(viewRect.width() - borderWidth) / 2);

		contentRect.set(borderWidth, borderWidth, viewRect.width()
				- borderWidth, viewRect.height() - borderWidth);

		circleRadius = Math.min(contentRect.height() / 2, contentRect.width()
				/ 2);

		updateShaderMatrix();
		invalidate();
	}

	/**
	 * Center-crop: aspect ratios are compared by cross-multiplying. A relatively wider bitmap is
	 * scaled to the content height and shifted left by half its overflow; otherwise it is scaled
	 * to the width and shifted up. A 200x100 bitmap in 92x92 gets scale 0.92 and dx = -46. Offsets
	 * are rounded and moved past the border.
	 */
	private void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		shaderMatrix.set(null);

		if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
			scale = contentRect.height() / (float) bitmapHeight;
			dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = contentRect.width() / (float) bitmapWidth;
			dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth,
				(int) (dy + 0.5f) + borderWidth);

		shader.setLocalMatrix(shaderMatrix);
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	@Override
	public ScaleType getScaleType() {
		return SCALE_TYPE;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// With no drawable, nothing is drawn, not even the border.
		if (getDrawable() == null) {
			return;
		}
		
		if (!circleShape) {
			// The rounded rectangle covers the whole view and gets no border.
			canvas.drawRoundRect(viewRect, 5F, 5F, imagePaint);
		} else {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius,
					imagePaint);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius,
					borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		init();
	}

	public void setBorderColor(final int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		// Only the paint changes; the shader and geometry are untouched.
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public void setBorderWidth(final int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		init();
	}

	@Override
	public void setImageBitmap(final Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;
		init();
	}

	@Override
	public void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
		this.bitmap = toBitmap(drawable);
		init();
	}

	@Override
	public void setImageResource(final int resId) {
		super.setImageResource(resId);
		this.bitmap = toBitmap(getDrawable());
		init();
	}

	/**
	 * Accepts CENTER_CROP silently and throws for anything else.
	 */
	@Override
	public void setScaleType(final ScaleType scaleType) {
		if (scaleType != SCALE_TYPE) {
			throw new IllegalArgumentException(String.format(
					"ScaleType %s not supported.", scaleType));
		}
	}
	

	public void setmCircle(boolean circleShape) {
		this.circleShape = circleShape;
	}

}
