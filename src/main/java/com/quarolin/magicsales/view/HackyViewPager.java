/*
 * Wraps ViewPager's intercept check so that an IllegalArgumentException thrown during multi-finger
 * touches becomes a refusal to intercept.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 显示可缩放图片的ViewPager。两指缩放时ViewPager取不到手指的下标会抛出
 * IllegalArgumentException，这里吞掉它，不拦截这次触摸。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Not intercepting leaves the event with the child view, so the pinch can still reach
			// the image under the fingers.
			return false;
		}
	}
}
