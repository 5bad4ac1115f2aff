/*
 * Hands the image path and scale flag unchanged to ImageUtil, which re-encodes the picture.
 */
package com.quarolin.magicsales.util;

/**
 * 图片文件处理。
 */
public class FileUtil {

	/**
	 * 把拍摄的图片重新编码后写回原文件，与 ImageUtil.saveImageBytesToFile 相同
	 */
	public static boolean processImageFile(String filepath, boolean scaleDown) {
		return ImageUtil.saveImageBytesToFile(filepath, scaleDown);
	}
}
