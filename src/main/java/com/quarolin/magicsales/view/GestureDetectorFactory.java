/*
 * Picks a TouchDetector by platform level: single-pointer below Eclair, multi-touch below Froyo,
 * and multi-touch with pinch scaling otherwise. It attaches the given callback before returning
 * the detector.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

	public static TouchDetector create(Context context, GestureCallback gestureCb) {
		TouchDetector gd;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			gd = new CupcakeGestureDetector(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			gd = new MultiTouchGestureDetector(context);
		} else {
			gd = new EclairGestureDetector(context);
		}
		gd.setListener(gestureCb);

		return gd;
	}
}
