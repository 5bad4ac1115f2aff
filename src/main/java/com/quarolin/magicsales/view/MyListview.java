/*
 * List view that measures tall enough to show every item instead of scrolling itself; the width is
 * measured as usual.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListview extends ListView {

	public MyListview(Context context) {
		super(context);
	}

	public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);  
    }  
  
    public MyListview(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 still fits the size bits of a MeasureSpec, so AT_MOST with it
		// lets the list report its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);    
        super.onMeasure(widthMeasureSpec, expandSpec);  
	}

}
