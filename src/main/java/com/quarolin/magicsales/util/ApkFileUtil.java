/*
 * Holds the update package location in two static fields set by prepareApkFile. Also offers
 * recursive deletion and a file size helper, both of which accept a null path.
 */
package com.quarolin.magicsales.util;

import com.quarolin.magicsales.AppPaths;

import java.io.File;

/**
 * 升级包文件与缓存文件操作。
 */
public class ApkFileUtil {

	/** 当前升级包文件，prepareApkFile 之后有效 */
	public static File apkFile;

	/** 存储卡可用且升级包目录已建好 */
	public static boolean ready = false;

	/**
	 * 在 AppPaths.apkDir 下准备升级包文件；没有存储卡时 ready 为 false
	 */
	public static void prepareApkFile(String fileName) {
		// Reset first so a call that fails here never leaves ready true from an earlier call.
		// apkFile keeps its old value when storage is missing.
		ready = false;
		if (!StorageUtil.isExternalStorageMounted()) {
			return;
		}
		File dir = new File(AppPaths.apkDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		apkFile = new File(dir, fileName);
		// ready only says the directory exists after mkdirs. The file itself is not created.
		ready = dir.isDirectory();
	}

	/**
	 * 删除文件或整个目录
	 */
	public static void delete(String path) {
		if (path == null) {
			return;
		}
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// Children are deleted first because File.delete fails on a non-empty directory. A failed
		// delete is ignored.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * 文件大小（字节），文件不存在时为 0
	 */
	public static long getFileSize(String path) {
		if (path == null) {
			return 0;
		}
		File file = new File(path);
		// A directory and a missing path both give 0.
		return file.isFile() ? file.length() : 0;
	}
}
