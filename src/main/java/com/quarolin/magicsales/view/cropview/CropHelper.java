/*
 * Links a bitmap to a CropImageView. attachBitmap builds a CropFrame centred on the bitmap and
 * hands it to the view. cropBitmap cuts the frame's pixel rectangle out of that same bitmap, and
 * saveBitmap writes a result as JPEG to the cache directory. cropBitmap returns null until
 * attachBitmap has been given a non-null bitmap.
 */
package com.quarolin.magicsales.view.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把裁剪框放到 CropImageView 上，裁出框内的图片并保存。保存期间给 handler 发 2000（开始）和
 * 2001（结束），界面据此显示进度。
 */
public class CropHelper {
	private final Context context;
	private final CropImageView view;
	private final Handler handler;
	private Bitmap bitmap;
	public CropFrame cropFrame;

	public CropHelper(Context context, CropImageView view, Handler handler) {
		this.context = context;
		this.view = view;
		this.handler = handler;
	}

	/**
	 * 在图片中央放一个边长为短边八成的方框
	 */
	public void attachBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap == null) {
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Example: a 1000 × 600 bitmap gives size 480, left 260 and top 60.
		float size = Math.min(width, height) * 0.8f;
		float left = (width - size) / 2;
		float top = (height - size) / 2;
		cropFrame = new CropFrame(view, new RectF(left, top, left + size, top + size), width,
				height);
		view.setCropFrame(cropFrame);
	}

	/**
	 * 框内的图片
	 */
	public Bitmap cropBitmap() {
		if (bitmap == null || cropFrame == null) {
			return null;
		}
		Rect r = cropFrame.getImageRect();
		// The frame is kept inside the image, so the rounded rectangle lies within the bitmap.
		return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
	}

	/**
	 * 存为 JPEG，返回文件路径；失败返回 null
	 */
	public String saveBitmap(Bitmap cropped) {
		if (cropped == null) {
			return null;
		}
		// The start message goes out before writing; the finally block sends the end message on
		// every path after it, failures included.
		handler.sendEmptyMessage(2000);
		// External cache is used when available, internal cache otherwise.
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir()
				: context.getCacheDir();
		// The name carries the current time in milliseconds, so saves made at different times get
		// different files.
		File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG quality 90; a false result from compress is reported as null.
			if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			handler.sendEmptyMessage(2001);
		}
	}
}
