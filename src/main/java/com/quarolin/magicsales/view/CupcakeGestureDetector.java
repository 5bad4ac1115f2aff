/*
 * Single-pointer drag and fling detection for the TouchDetector contract. onTouchEvent records the
 * down position and reports onDrag deltas to the listener once the movement passes the system
 * touch slop. On ACTION_UP it reports onFling if the faster axis reaches the minimum fling
 * velocity. A VelocityTracker is obtained on each down and recycled on up or cancel. Subclasses
 * override getEventX and getEventY to read a chosen pointer. The listener must be set before moves
 * arrive, because it is used without a null check.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements TouchDetector {

	protected GestureCallback listener;

	float lastX;
	float lastY;

	final float touchSlop;
	final float minFlingVelocity;

	private VelocityTracker velocityTracker;
	private boolean isDragging;

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	float getEventX(MotionEvent e) {
		return e.getX();
	}

	float getEventY(MotionEvent e) {
		return e.getY();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public void setListener(GestureCallback listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				} else {
					Log.i("CupcakeGestureDetector", "Velocity tracker is null");
				}

				lastX = getEventX(event);
				lastY = getEventY(event);
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE :
				final float x = getEventX(event);
				final float y = getEventY(event);
				final float dx = x - lastX;
				final float dy = y - lastY;

				// Once set, isDragging stays true until the next ACTION_DOWN. Example: with a slop
				// of 8, a move of (6, 6) gives about 8.49, which starts the drag.
				if (!isDragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					isDragging = FloatMath
													.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (isDragging) {
					listener.onDrag(dx, dy);

					// The last position advances only while dragging, so before the slop is
					// crossed the distance is measured from the down point.
					lastX = x;
					lastY = y;

					if (null != velocityTracker) {
						velocityTracker.addMovement(event);
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL :
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_UP :
				if (isDragging && (null != velocityTracker)) {
					lastX = getEventX(event);
					lastY = getEventY(event);

					// Compute velocity within the last 1000ms
					velocityTracker.addMovement(event);
					// Velocities come out in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();

					// If the velocity is greater than minVelocity, call
					// listener
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// Passes the lift-off point together with both velocities with their signs
						// flipped.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}

				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}

		// Every event is reported as consumed.
		return true;
	}
}
