/*
 * Forwards pinch scale factors from a ScaleGestureDetector, with the focus point, to the listener
 * held by an EclairGestureDetector.
 */
package com.quarolin.magicsales.view;

import android.view.ScaleGestureDetector;

class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final EclairGestureDetector	gestureDetector;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	ScaleGestureListener(EclairGestureDetector eclairGestureDetector) {
		this.gestureDetector = eclairGestureDetector;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float sc = detector.getScaleFactor();

		// A NaN or infinite factor is dropped and false is returned, so the detector keeps
		// accumulating from the last handled span.
		if (Float.isNaN(sc) || Float.isInfinite(sc)) {
			return false;
		}

		gestureDetector.listener.onScale(sc, detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true accepts every pinch; the detector calls onScale only after this returns
		// true.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// NO-OP
	}
}
