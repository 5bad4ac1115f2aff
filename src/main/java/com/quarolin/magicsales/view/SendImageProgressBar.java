/*
 * Covers a sending image with a translucent black mask from the progress line down to the bottom
 * and draws the percentage in the centre; setProgress clamps the value and redraws.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 盖在正在发送的图片上的进度：未上传的部分蒙一层半透明灰，中间显示百分比。
 */
public class SendImageProgressBar extends View {
	private int progress = 0;
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SendImageProgressBar(Context context) {
		this(context, null);
	}

	public SendImageProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(Color.argb(0x88, 0, 0, 0));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param progress 0 到 100
	 */
	public void setProgress(int progress) {
		// Out-of-range values are pinned: 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// 从上往下已上传的部分露出图片
		float reached = height * progress / 100f;
		canvas.drawRect(0, reached, width, height, maskPaint);
		// Ascent is negative and descent positive, so subtracting half their sum puts the text's
		// middle at the view's middle.
		float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", width / 2f, baseline, textPaint);
	}

}
