/*
 * Adds pinch scaling to multi-touch drag and fling detection. Each event goes first to a
 * ScaleGestureDetector, whose ScaleGestureListener forwards scale factors to the shared listener,
 * and then to the parent's handling. isScaling reports a pinch in progress.
 */
package com.quarolin.magicsales.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class EclairGestureDetector extends MultiTouchGestureDetector {

	protected final ScaleGestureDetector scaleDetector;

	public EclairGestureDetector(Context context) {
		super(context);

		ScaleGestureListener mScaleListener = new ScaleGestureListener(
				this);

		scaleDetector = new ScaleGestureDetector(context, mScaleListener);
	}

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
