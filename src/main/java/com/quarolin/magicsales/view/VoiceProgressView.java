/*
 * Reads colours, stroke width, text size, max, text visibility and style from styled attributes.
 * Each draw renders a full base ring, an optional centred percentage, and a progress arc or pie
 * that starts at the top and sweeps clockwise in proportion to progress / max. setProgress can run
 * off the UI thread because it redraws via postInvalidate; setMax and setCricleProgressColor do
 * not request a redraw.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarolin.magicsales.StyleableIds;

/**
 * 圆形的语音播放进度：底圈，加上按进度画出的弧（STROKE）或扇形（FILL），中间可显示百分比。
 */
public class VoiceProgressView extends View {
	private static final int STROKE = 0;
	private static final int FILL = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public VoiceProgressView(Context context) {
		this(context, null);
	}

	public VoiceProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VoiceProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The TypedArray is recycled once every value has been read.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.VoiceProgressView);
		roundColor = a.getColor(StyleableIds.VoiceProgressView_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(StyleableIds.VoiceProgressView_roundProgressColor,
				Color.GREEN);
		// getDimension defaults are raw pixels: 5px stroke and 15px text.
		roundWidth = a.getDimension(StyleableIds.VoiceProgressView_roundWidth, 5);
		textColor = a.getColor(StyleableIds.VoiceProgressView_textColor, Color.GREEN);
		textSize = a.getDimension(StyleableIds.VoiceProgressView_textSize, 15);
		max = a.getInteger(StyleableIds.VoiceProgressView_max_time, 100);
		textIsDisplayable = a.getBoolean(StyleableIds.VoiceProgressView_textIsDisplayable, true);
		style = a.getInt(StyleableIds.VoiceProgressView_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centre and radius come from the width alone, giving a circle centred at (w/2, w/2); the
		// radius is inset by half the stroke so the ring stays inside. Width 100 and stroke 10
		// give radius 45.
		float centre = getWidth() / 2f;
		float radius = centre - roundWidth / 2;

		// 底圈
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		// Truncated percentage, and 0 when max is 0 to avoid dividing by zero; progress 33 of 200
		// gives 16.
		int percent = max > 0 ? (int) ((float) progress / max * 100) : 0;
		// Text appears only in STROKE style and only once the percentage is above 0.
		if (textIsDisplayable && percent != 0 && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			String text = percent + "%";
			float textWidth = paint.measureText(text);
			// Baseline half the text size below the centre roughly centres the digits vertically.
			canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2, paint);
		}

		// 进度
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// Angle in degrees: progress 50 of 200 sweeps 90, from -90 (the top).
		float sweep = max > 0 ? 360f * progress / max : 0;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0) {
				// useCenter true draws a pie slice; nothing is drawn at zero progress.
				canvas.drawArc(oval, -90, sweep, true, paint);
			}
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}

	public synchronized void setMax(int max) {
		this.max = max;
	}

	/**
	 * 可在非界面线程调用
	 */
	public synchronized void setProgress(int progress) {
		// Values above max are cut to max.
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		postInvalidate();
	}

	public void setCricleProgressColor(int color) {
		this.roundProgressColor = color;
	}

}
