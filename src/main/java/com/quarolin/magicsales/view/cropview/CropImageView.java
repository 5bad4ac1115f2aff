/*
 * Shows a bitmap through displayMatrix (centred, optionally scaled to fit) and draws the CropFrame
 * on top with the area outside it darkened. Touches pass through the inverse of that matrix into
 * bitmap pixels before reaching the frame, so the frame works in image coordinates and getCropRect
 * maps it back for drawing. The matrix depends on the view's size, so onLayout recomputes it when
 * the layout changes.
 */
package com.quarolin.magicsales.view.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 裁剪图片的视图：图片按视图大小居中显示，上面盖着可拖动、可拉伸的裁剪框（CropFrame），
 * 框外变暗。
 */
public class CropImageView extends ImageView {
	private Bitmap bitmap;
	private boolean fitView;
	private final Matrix displayMatrix = new Matrix();
	private CropFrame frame;
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frameRect = new Rect();

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX scale type makes the drawable follow setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		// Semi-transparent black for the area outside the frame.
		dimPaint.setColor(Color.argb(0x88, 0, 0, 0));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
	}

	/**
	 * 清除图片和裁剪框
	 */
	public void reset() {
		bitmap = null;
		// With frame or bitmap null, onDraw draws no frame and onTouchEvent falls back to
		// ImageView.
		frame = null;
		displayMatrix.reset();
		setImageMatrix(displayMatrix);
		invalidate();
	}

	/**
	 * 设置要裁剪的图片
	 * 
	 * @param fitView 为 true 时图片缩放到视图大小，否则按原大小居中
	 */
	public void setupBitmap(Bitmap bitmap, boolean fitView) {
		this.bitmap = bitmap;
		this.fitView = fitView;
		// If the view has no size yet, the matrix stays identity until onLayout runs updateMatrix
		// again.
		updateMatrix();
	}

	/**
	 * 图片当前的缩放倍数（显示大小 / 图片像素）
	 */
	public float getScale() {
		float[] values = new float[9];
		displayMatrix.getValues(values);
		// Scaling is uniform, so the X scale also gives the Y scale.
		return values[Matrix.MSCALE_X];
	}

	void setCropFrame(CropFrame frame) {
		this.frame = frame;
		invalidate();
	}

	Matrix getDisplayMatrix() {
		return displayMatrix;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Recomputed only when size or position changed, as the matrix depends on width and
		// height.
		if (changed) {
			updateMatrix();
		}
	}

	private void updateMatrix() {
		displayMatrix.reset();
		// Example: a 1080 × 1920 view and a 2000 × 1000 bitmap with fitView give scale min(0.54,
		// 1.92) = 0.54, a 1080 × 540 image and a shift of (0, 690).
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			float viewWidth = getWidth();
			float viewHeight = getHeight();
			float scale = 1f;
			if (fitView) {
				scale = Math.min(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
			}
			displayMatrix.postScale(scale, scale);
			displayMatrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2,
					(viewHeight - bitmap.getHeight() * scale) / 2);
		}
		setImageMatrix(displayMatrix);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame == null || bitmap == null) {
			return;
		}
		// The frame is mapped to view coordinates on every draw, so it follows matrix changes.
		frameRect.set(frame.getCropRect());
		int width = getWidth();
		int height = getHeight();
		// 框外变暗
		canvas.drawRect(0, 0, width, frameRect.top, dimPaint);
		// Top and bottom strips span the full width; the side strips only cover the frame's
		// height, so no area is darkened twice.
		canvas.drawRect(0, frameRect.bottom, width, height, dimPaint);
		canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, dimPaint);
		canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, dimPaint);
		canvas.drawRect(frameRect, framePaint);
		// 四角的拉伸点
		float r = 8;
		framePaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(frameRect.left, frameRect.top, r, framePaint);
		canvas.drawCircle(frameRect.right, frameRect.top, r, framePaint);
		canvas.drawCircle(frameRect.left, frameRect.bottom, r, framePaint);
		canvas.drawCircle(frameRect.right, frameRect.bottom, r, framePaint);
		// Style restored so the next draw's outline is stroked, not filled.
		framePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (frame == null || bitmap == null) {
			return super.onTouchEvent(event);
		}
		Matrix inverse = new Matrix();
		// Inverse of the display matrix turns view coordinates into image pixels.
		displayMatrix.invert(inverse);
		float[] point = { event.getX(), event.getY() };
		inverse.mapPoints(point);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 24 view pixels turned into image pixels, e.g. scale 0.5 gives 48; the 0.01 floor
			// keeps the divisor above zero.
			frame.startDrag(point[0], point[1], 24 / Math.max(getScale(), 0.01f));
			break;
		case MotionEvent.ACTION_MOVE:
			frame.dragTo(point[0], point[1]);
			invalidate();
			break;
		default:
			frame.endDrag();
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * 图片的显示区域（视图坐标）
	 */
	RectF getImageRect() {
		// Requires a bitmap; returns its area in view coordinates.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		displayMatrix.mapRect(rect);
		return rect;
	}
}
