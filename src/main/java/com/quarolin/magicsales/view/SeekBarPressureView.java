/*
 * Draws a gray track, a coloured span between two thumbs, and the thumbs, with positions held as
 * progress values from 0 to 100. On ACTION_DOWN the nearer thumb is picked, and each down, move
 * and up moves it to the finger through moveTo. moveTo keeps the low thumb from passing the high
 * one and reports both values to the listener. The setters only store the value and redraw; they
 * do not notify the listener.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 两个滑块的范围选择条。低、高两端以百分比（0 到 100）表示，拖动时把两端交给 FlingListener。
 */
public class SeekBarPressureView extends View {
	private double progressLow = 0;
	private double progressHigh = 100;
	private FlingListener listener;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Thumb radius 10dp and track height 3dp, converted to pixels in the constructor.
	 */
	private final float thumbRadius;
	private final float trackHeight;
	// 正在拖动的滑块：0 无，1 低端，2 高端
	private int dragging = 0;

	public SeekBarPressureView(Context context) {
		this(context, null);
	}

	public SeekBarPressureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		trackHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		trackPaint.setColor(Color.parseColor("#cccccc"));
		rangePaint.setColor(Color.parseColor("#2898e0"));
		thumbPaint.setColor(Color.WHITE);
		thumbPaint.setShadowLayer(2, 0, 1, Color.GRAY);
	}

	public void setProgressLow(double progressLow) {
		this.progressLow = progressLow;
		invalidate();
	}

	public void setProgressHigh(double progressHigh) {
		this.progressHigh = progressHigh;
		invalidate();
	}

	public void setOnSeekBarChangeListener(FlingListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Wanted height is the thumb diameter plus vertical padding plus 4px, used unless the
		// parent sets an exact height; width is always the spec size.
		int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	private float left() {
		// The track starts one thumb radius inside the padding so a thumb at 0 is not clipped;
		// trackWidth keeps the same margin on the right.
		return getPaddingLeft() + thumbRadius;
	}

	private float trackWidth() {
		return getWidth() - getPaddingRight() - thumbRadius - left();
	}

	private float xOf(double progress) {
		// Example: no padding, radius 30, width 660 gives left 30 and track 600, so progress 50
		// sits at x 330.
		return (float) (left() + trackWidth() * progress / 100);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		canvas.drawRect(left(), centerY - trackHeight / 2, left() + trackWidth(),
				centerY + trackHeight / 2, trackPaint);
		float lowX = xOf(progressLow);
		float highX = xOf(progressHigh);
		canvas.drawRect(lowX, centerY - trackHeight / 2, highX, centerY + trackHeight / 2,
				rangePaint);
		canvas.drawCircle(lowX, centerY, thumbRadius, thumbPaint);
		canvas.drawCircle(highX, centerY, thumbRadius, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下时取离得近的滑块
			float lowDistance = Math.abs(x - xOf(progressLow));
			float highDistance = Math.abs(x - xOf(progressHigh));
			// The low thumb wins ties, except when the touch is right of the high thumb, so thumbs
			// on the same spot can still be pulled apart in either direction.
			dragging = lowDistance <= highDistance ? 1 : 2;
			if (lowDistance == highDistance && x > xOf(progressHigh)) {
				dragging = 2;
			}
			// Stops a scrolling parent from taking the drag; released again on up or cancel.
			getParent().requestDisallowInterceptTouchEvent(true);
			moveTo(x);
			return true;
		case MotionEvent.ACTION_MOVE:
			moveTo(x);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The lift position is applied too before the drag ends.
			moveTo(x);
			dragging = 0;
			getParent().requestDisallowInterceptTouchEvent(false);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void moveTo(float x) {
		if (dragging == 0 || trackWidth() <= 0) {
			return;
		}
		// Inverse of xOf, clamped to 0..100 so a finger beyond either end pins the thumb there.
		double progress = (x - left()) / trackWidth() * 100;
		progress = Math.max(0, Math.min(100, progress));
		if (dragging == 1) {
			// The thumbs can meet but never cross: the low one is capped at the high one, and the
			// high one is held at or above the low one.
			progressLow = Math.min(progress, progressHigh);
		} else {
			progressHigh = Math.max(progress, progressLow);
		}
		invalidate();
		if (listener != null) {
			// Called on every move, even when the value has not changed.
			listener.onFling(progressLow, progressHigh);
		}
	}

}
