/*
 * OverScroller wrapper whose computeScrollOffset advances the scroller exactly once per call,
 * without the parent's extra step.
 */
package com.quarolin.magicsales.view;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class HoneycombScroller extends OverScrollerWrapper {

	public HoneycombScroller(Context c) {
		super(c);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}
}
