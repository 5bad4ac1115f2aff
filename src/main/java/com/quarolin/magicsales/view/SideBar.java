/*
 * Index strip of 28 entries in equal rows that maps the touch y position to a row. While a finger
 * is down the background is tinted, and each time it enters a new row that entry goes to the
 * listener, appears in the hint TextView and is highlighted. On up or cancel the highlight clears
 * and a HideViewTask is posted when a hint view is set.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条。手指按下或滑过某个字母时回调该字母，并在提示框中显示它；
 * 松手后提示框隐藏。
 */
public class SideBar extends View {
	private static final String[] letters = { "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private StringCallback listener;
	// 当前选中的字母下标，-1 表示没有
	private int choose = -1;
	private Paint paint = new Paint();
	// 显示当前字母的提示框
	TextView hintView;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.hintView = textView;
	}

	public void setOnTouchingLetterChangedListener(StringCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer row height, so leftover pixels stay empty at the bottom; height 560 gives rows
		// of 20. Text is 80% of the smaller of row height and width.
		int singleHeight = height / letters.length;
		float textSize = Math.min(singleHeight * 0.8f, width * 0.8f);
		for (int i = 0; i < letters.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(textSize);
			paint.setColor(i == choose ? Color.parseColor("#2898e0") : Color.parseColor("#666666"));
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The row's bottom is the text baseline.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldChoose = choose;
		int height = getHeight();
		// 按在第几个字母上
		int c = height > 0 ? (int) (y / height * letters.length) : -1;

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (hintView != null) {
				post(new HideViewTask(this));
			}
			break;
		default:
			setBackgroundColor(Color.parseColor("#33000000"));
			// Fires only on entering a different row, so moves within a row don't repeat the
			// callback.
			if (oldChoose != c && c >= 0 && c < letters.length) {
				if (listener != null) {
					listener.onResult(letters[c]);
				}
				if (hintView != null) {
					hintView.setText(letters[c]);
					hintView.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		return true;
	}

}
