package com.quarolin.magicsales.view;

import android.content.Context;
import android.os.Build;

/**
 * Picks the scroller by API level: from Ice Cream Sandwich on the OverScroller is used as it is,
 * before that with the extra first step of OverScrollerWrapper.
 */
public class DefaultScrollerStrategy implements ScrollerStrategy {

	@Override
	public ScrollerBase createScroller(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new OverScrollerWrapper(context);
		}
		return new HoneycombScroller(context);
	}
}
