/*
 * Extends single-pointer drag and fling detection to several fingers by following one active
 * pointer. onTouchEvent updates the active pointer id on down, up, cancel and secondary pointer
 * up. It resolves that id to an index and then lets the parent handle the event, with getEventX
 * and getEventY reading that pointer.
 */
package com.quarolin.magicsales.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class MultiTouchGestureDetector extends CupcakeGestureDetector {

	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	public MultiTouchGestureDetector(Context context) {
		super(context);
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	float getEventX(MotionEvent ev) {
		// If reading the active index throws, for example because findPointerIndex gave -1, the
		// first pointer's coordinate is used.
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	@Override
	float getEventY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN :
				activePointerId = event.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_UP :
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_POINTER_UP :
				final int pointerIndex = PointerIndexHelper.getPointerIndex(event
																.getAction());
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
					activePointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
		}
		// When no pointer is active, id 0 is looked up instead.
		activePointerIndex = event
														.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID
																		? activePointerId
																		: 0);
		return super.onTouchEvent(event);
	}
}
