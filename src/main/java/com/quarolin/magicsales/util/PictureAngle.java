/*
 * Reads an image file's EXIF orientation tag and returns the rotation it calls for: 90, 180 or 270
 * degrees. Any other orientation, including a missing tag, a flip or a transpose, gives 0, and a
 * file that cannot be read logs its stack trace and also returns 0.
 */
package com.quarolin.magicsales.util;

import android.media.ExifInterface;

import java.io.IOException;

public class PictureAngle {
	public static int getExifRotation(String filepath) {
	    int angle = 0;
	    try {
	        // Exif information retrieved using ExifInterface
	        ExifInterface exif = new ExifInterface(filepath);
	        // Different types of orientation defined in ExifInterface
	        int orientation = exif.getAttributeInt(
	                ExifInterface.TAG_ORIENTATION,
	                ExifInterface.ORIENTATION_NORMAL);
	        Logger.info("PictureAngleUtil", "orienation: "+orientation);

	        switch (orientation) {
	        case ExifInterface.ORIENTATION_ROTATE_90:
	            angle = 90;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_180:
	            angle = 180;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_270:
	            angle = 270;
	            break;
	        }

	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return angle;
	}
}
