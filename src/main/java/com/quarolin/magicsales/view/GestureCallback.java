package com.quarolin.magicsales.view;

/**
 * Receives what the touch detectors recognise: drags, flings on release and pinch scaling.
 */
public interface GestureCallback {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
