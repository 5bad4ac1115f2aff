/*
 * Rotates a bitmap about its centre into a new filtered bitmap.
 */
package com.quarolin.magicsales.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 按角度旋转图片。
 */
public class BitmapRotator {

	/**
	 * 旋转 degrees 度，返回新图；degrees 为 0 或 bitmap 为 null 时原样返回
	 */
	public static Bitmap rotate(int degrees, Bitmap bitmap) {
		if (degrees == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		try {
			// createBitmap sizes the result to the rotated bounds, so at 90 degrees a 200 by 100
			// bitmap becomes 100 by 200.
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// On memory shortage the original, unrotated bitmap is returned, so the result alone
			// does not show whether rotation happened.
			return bitmap;
		}
	}

}
