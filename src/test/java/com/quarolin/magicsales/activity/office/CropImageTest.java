/*
 * Builds the crop screen under Robolectric on a real 400 by 300 JPEG written to a temp file, then
 * taps save. It checks that the screen finishes with RESULT_OK, that the "path" extra points at a
 * non-empty file, and that the input photo is still on disk afterwards.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quarolin.magicsales.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** An avatar photo cropped: the cropped image's path is handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	@Test
	public void theCroppedImageIsHandedBack() throws Exception {
		File photo = File.createTempFile("avatar", ".jpg");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
		Intent open = new Intent().putExtra("path", photo.getPath());
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, open).setup().get();

		// The click runs the save handler on the main looper at once, so finishing and the result
		// can be checked straight after without waiting.
		crop.findViewById(R.id.gl_modify_avatar_save).performClick();
		ShadowActivity shadow = Shadows.shadowOf(crop);
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		String path = shadow.getResultIntent().getStringExtra("path");
		assertNotNull(path);
		// A length above zero shows the cropped file was actually written, not only named.
		assertTrue(new File(path).length() > 0);
		assertTrue(photo.exists()); // 不是拍照来的原图留着
	}
}
