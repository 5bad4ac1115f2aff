/*
 * Plain ViewPager subclass with the two standard constructors, adding no behaviour of its own.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页（今天、工作圈、仪表盘）的ViewPager。
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
