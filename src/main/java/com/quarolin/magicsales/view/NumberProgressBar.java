/*
 * Draws progress as up to three pieces centred vertically: a reached bar from the left padding, a
 * percentage label, and an unreached bar running to the right padding. Colours and sizes come from
 * styled attributes with dp and sp defaults and are copied into three Paint objects at
 * construction. setProgress redraws only after a range check. When the label is hidden, the two
 * bars meet directly at the progress point.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quarolin.magicsales.StyleableIds;

/**
 * 带百分比数字的横向进度条：已完成的一段、百分比文字、未完成的一段。
 */
public class NumberProgressBar extends View {
	/**
	 * A max of 0 still draws, because the drawing code divides by at least 1.
	 */
	private int max = 100;
	private int progress = 0;

	private int reachedColor;
	private int unreachedColor;
	private int textColor;
	private float textSize;
	private float reachedBarHeight;
	private float unreachedBarHeight;
	private float textOffset;
	private boolean textVisible = true;

	private Paint reachedPaint;
	private Paint unreachedPaint;
	private Paint textPaint;

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Defaults are converted to pixels for the current display. For example, dp(1.5f) is 3 px
		// at density 2.
		float defaultTextSize = sp(10);
		float defaultReached = dp(1.5f);
		float defaultUnreached = dp(1.0f);
		float defaultOffset = dp(3);
		int defaultReachedColor = Color.rgb(66, 145, 241);
		int defaultUnreachedColor = Color.rgb(204, 204, 204);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.NumberProgressBar,
				defStyle, 0);
		reachedColor = a.getColor(StyleableIds.NumberProgressBar_progress_reached_color,
				defaultReachedColor);
		unreachedColor = a.getColor(StyleableIds.NumberProgressBar_progress_unreached_color,
				defaultUnreachedColor);
		textColor = a.getColor(StyleableIds.NumberProgressBar_progress_text_color,
				defaultReachedColor);
		textSize = a.getDimension(StyleableIds.NumberProgressBar_progress_text_size,
				defaultTextSize);
		reachedBarHeight = a.getDimension(
				StyleableIds.NumberProgressBar_progress_reached_bar_height, defaultReached);
		unreachedBarHeight = a.getDimension(
				StyleableIds.NumberProgressBar_progress_unreached_bar_height, defaultUnreached);
		textOffset = a.getDimension(StyleableIds.NumberProgressBar_progress_text_offset,
				defaultOffset);
		// 0 显示，1 不显示
		textVisible = a.getInt(StyleableIds.NumberProgressBar_progress_text_visibility, 0) == 0;
		max = a.getInt(StyleableIds.NumberProgressBar_max, 100);
		progress = a.getInt(StyleableIds.NumberProgressBar_progress, 0);
		a.recycle();

		reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		reachedPaint.setColor(reachedColor);
		unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unreachedPaint.setColor(unreachedColor);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is taken as given in every measure mode.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The wanted height is the tallest of the text size and the two bar heights, plus vertical
		// padding. For example, 30 px text with 4 px padding on each side gives 38.
		int wanted = (int) Math.max(Math.max(textSize, reachedBarHeight), unreachedBarHeight)
				+ getPaddingTop() + getPaddingBottom();
		int height;
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (mode == MeasureSpec.AT_MOST) {
			// AT_MOST caps the wanted height, and UNSPECIFIED uses it as it is.
			height = Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec));
		} else {
			height = wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float total = right - left;
		float centerY = getHeight() / 2f;
		// Progress 40 of 100 on a 200 px track ends the reached part at left + 80.
		float reachedEnd = left + total * progress / Math.max(max, 1);

		if (!textVisible) {
			if (reachedEnd > left) {
				canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedEnd,
						centerY + reachedBarHeight / 2, reachedPaint);
			}
			if (reachedEnd < right) {
				canvas.drawRect(reachedEnd, centerY - unreachedBarHeight / 2, right,
						centerY + unreachedBarHeight / 2, unreachedPaint);
			}
			return;
		}

		// Integer percent, rounded down, so progress 1 of 3 shows "33%".
		String text = progress * 100 / Math.max(max, 1) + "%";
		float textWidth = textPaint.measureText(text);
		// The label is centred on the progress point and then moved left by the offset. At zero
		// progress it starts flush at the left padding.
		float textStart = progress == 0 ? left : reachedEnd - textWidth / 2 - textOffset;
		// Clamped first against the right padding, then against the left one. The left clamp wins
		// when the label is wider than the track.
		if (textStart + textWidth > right) {
			textStart = right - textWidth;
		}
		if (textStart < left) {
			textStart = left;
		}
		// The reached bar stops one offset short of the label, so near zero progress it is not
		// drawn at all.
		float barEnd = textStart - textOffset;
		if (barEnd > left) {
			canvas.drawRect(left, centerY - reachedBarHeight / 2, barEnd,
					centerY + reachedBarHeight / 2, reachedPaint);
		}
		// ascent is negative, so subtracting half of descent plus ascent lowers the baseline to
		// centre the glyphs. For example, ascent -20 and descent 6 give centerY + 7.
		float textBaseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, textStart, textBaseline, textPaint);
		// The unreached bar resumes one offset after the label.
		float unreachedStart = textStart + textWidth + textOffset;
		if (unreachedStart < right) {
			canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, right,
					centerY + unreachedBarHeight / 2, unreachedPaint);
		}
	}

	public void setProgress(int progress) {
		// Values outside 0 to max are ignored rather than clamped, so the previous progress stays
		// on screen.
		if (progress > max || progress < 0) {
			return;
		}
		this.progress = progress;
		invalidate();
	}

}
