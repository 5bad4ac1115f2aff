package com.quarolin.magicsales.view;

import android.content.Context;

/**
 * Makes the scroller that a photo fling runs on.
 */
public interface ScrollerStrategy {

	ScrollerBase createScroller(Context context);
}
