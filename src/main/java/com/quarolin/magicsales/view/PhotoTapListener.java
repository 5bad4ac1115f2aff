/*
 * Double-tap and single-tap handling for a PhotoAttacher. A double tap cycles the zoom around the
 * tap point: below medium goes to medium, from medium up to maximum, and from maximum back to
 * minimum. A single tap inside the displayed image rectangle goes to the photo-tap listener as
 * fractions of the image size. Otherwise the view-tap listener gets raw view coordinates.
 */
package com.quarolin.magicsales.view;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoTapListener
		implements GestureDetector.OnDoubleTapListener {

	private PhotoAttacher attacher;

	public PhotoTapListener(PhotoAttacher attacher) {
		setAttacher(attacher);
	}

	public void setAttacher(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		boolean r = true;

		// Without an attacher the double tap is not consumed.
		if (null == attacher) {
			r = false;
		} else {
			try {
				final float scale = attacher.getScale();
				final float x = ev.getX();
				final float y = ev.getY();

				// Example with minimum 1, medium 1.75 and maximum 3: scale 1.2 goes to 1.75, scale
				// 2 goes to 3, and scale 3 goes back to 1.
				if (scale < attacher.getMediumScale()) {
					attacher.setScale(attacher.getMediumScale(), x,
							y, true);
				} else if ((scale >= attacher
												.getMediumScale()) && (scale < attacher
																.getMaximumScale())) {
					attacher.setScale(attacher.getMaximumScale(), x,
							y, true);
				} else {
					attacher.setScale(attacher.getMinimumScale(), x, y,
							true);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// ignored
			}
		}

		return r;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		boolean r = false;

		if (null != attacher) {
			final ImageView imageView = attacher
											.getImageView();
			if (null != attacher.getOnPhotoTapListener()) {
				final RectF d = attacher.getDisplayRect();
				if (null != d) {
					final float x = ev.getX(), y = ev.getY();

					// Check to see if the user tapped on the photo
					if (d.contains(x, y)) {
						// Example: a rectangle with left 100 and width 400 and a tap at x 200
						// gives 0.25.
						final float xResult = (x - d.left)
														/ d.width();
						final float yResult = (y - d.top)
														/ d.height();

						attacher.getOnPhotoTapListener()
													.onPhotoTap(imageView, xResult,
															yResult);
						return true;
					}
				}
			}

			// Finally, check for listener and trigger call
			if (null != attacher.getOnViewTapListener()) {
				attacher.getOnViewTapListener()
											.onViewTap(imageView, ev.getX(),
													ev.getY());
			}
		}

		// r is never set to true, so this path returns false even when the view-tap listener was
		// called.
		return r;
	}
}
