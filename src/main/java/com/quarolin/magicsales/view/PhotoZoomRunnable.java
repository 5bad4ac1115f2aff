/*
 * Animates a zoom over ZOOM_DURATION with accelerate-decelerate easing. Each frame computes the
 * eased scale for the elapsed time and applies only its ratio to the attacher's current scale, so
 * the image stays anchored at the focal point.
 */
package com.quarolin.magicsales.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 双击或弹回时的缩放动画：在 ZOOM_DURATION 内从当前缩放过渡到目标缩放，每帧重新post自己。
 */
class PhotoZoomRunnable implements Runnable {
	private final PhotoAttacher attacher;
	private final float focalX, focalY;
	private final long startTime;
	private final float zoomStart, zoomEnd;
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	PhotoZoomRunnable(PhotoAttacher attacher, float currentZoom, float targetZoom, float focalX,
			float focalY) {
		this.attacher = attacher;
		this.focalX = focalX;
		this.focalY = focalY;
		this.startTime = System.currentTimeMillis();
		this.zoomStart = currentZoom;
		this.zoomEnd = targetZoom;
	}

	@Override
	public void run() {
		// Clamping to 1 makes the last frame land exactly on zoomEnd and stops the reposting.
		float t = Math.min(1f, (System.currentTimeMillis() - startTime)
				/ (float) PhotoAttacher.ZOOM_DURATION);
		t = interpolator.getInterpolation(t);
		float scale = zoomStart + t * (zoomEnd - zoomStart);
		// Ratio to the current scale: current 1.5 and wanted 2 gives postScale by about 1.333.
		float deltaScale = scale / attacher.getScale();
		attacher.postScale(deltaScale, focalX, focalY);
		if (t < 1f) {
			attacher.getImageView().postOnAnimation(this);
		}
	}
}
