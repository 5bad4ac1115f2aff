/*
 * GridView preset for the calendar, with seven columns, a selector, a background colour and
 * full-width layout parameters applied by init from the only constructor.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quarolin.magicsales.R;

/**
 * CLASS NAME: CalendarGridView <BR>
 * CLASS DESCRIPTION: 日历控件<BR>
 * 
 */
public class CalendarGridView extends GridView {
	private Context	context;

	public CalendarGridView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
													LayoutParams.MATCH_PARENT,
													LayoutParams.WRAP_CONTENT);
		this.setSelector(R.drawable.tips_listv_bg);
		this.setLayoutParams(params);
		this.setNumColumns(7);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setBackgroundColor(getResources()
										.getColor(R.color.calendar_background));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size the MeasureSpec size bits hold; with AT_MOST
		// the grid measures the height of all its rows, so it never scrolls itself and can sit
		// inside a scrolling parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
													MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
