package com.quarolin.magicsales.view;

import android.view.MotionEvent;

/**
 * Reads the pointer index packed into the action of a POINTER_DOWN / POINTER_UP event.
 */
public class PointerIndexHelper {

	public static int getPointerIndex(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
				>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
