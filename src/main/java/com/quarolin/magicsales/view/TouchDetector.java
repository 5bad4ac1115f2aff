/*
 * Touch-handling contract: set a gesture callback, feed events, and ask whether a scale is in
 * progress.
 */
package com.quarolin.magicsales.view;

import android.view.MotionEvent;

public interface TouchDetector {

	void setListener(GestureCallback listener);

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();
}
