/*
 * Works out the app's local directories once, in init, and stores them as static strings that
 * other code reads directly. Every path hangs off one base directory. Several fields alias the
 * same string and so name one folder. All fields stay null until init runs.
 */
package com.quarolin.magicsales;

import java.io.File;

import android.content.Context;
import android.os.Environment;

/**
 * 本地目录，都以 "/" 结尾(saveDirectory 除外)。XshApplication 启动时调用 init，
 * 放在应用的外部文件目录下。几个名字指同一个目录时值相同。
 */
public class AppPaths {

	/** 应用根目录 */
	public static String ROOT_PATH;
	public static String rootDir;
	public static String appDir;
	public static String cacheRoot;
	public static String imageRoot;

	/** 聊天图片 */
	public static String imageDir;
	public static String IMAGE_DIR;

	/** 图片缓存，图片不在 imageDir 时再到这里找；"清除缓存"清的就是它 */
	public static String imageCacheDir;
	public static String fallbackImageDir;
	public static String FALLBACK_IMAGE_DIR;
	public static String IMAGE_PATH;

	/** 拍照得到的、已处理过的图片 */
	public static String photoDir;
	public static String PHOTO_DIR;
	public static String tempDir;
	public static String imagePath;
	public static String imageDirectory;

	/** 每次启动清空 */
	public static String tmpDir;

	/** 语音和文件 */
	public static String fileDir;
	public static String FILE_PATH;
	public static String soundDir;
	public static String voiceDir;
	public static String voicePath;

	/** 下载(安装包等) */
	public static String downloadDir;
	public static String apkDir;

	public static String exportDir;

	/** 保存到本地的图片 */
	public static String saveDirectory;
	public static String imageDownloadDir;

	static void init(Context context) {
		// getExternalFilesDir returns null when shared storage is unavailable, so the internal
		// files directory is used instead.
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		// One chained assignment gives all five root names the same string, for example
		// "/data/x/files/". Each subfolder below appends to it.
		ROOT_PATH = rootDir = appDir = cacheRoot = imageRoot = base.getAbsolutePath() + "/";
		imageDir = IMAGE_DIR = ROOT_PATH + "image/";
		imageCacheDir = fallbackImageDir = FALLBACK_IMAGE_DIR = IMAGE_PATH = ROOT_PATH + ".image/";
		photoDir = PHOTO_DIR = tempDir = imagePath = imageDirectory = ROOT_PATH + "photo/";
		tmpDir = ROOT_PATH + "tmp/";
		fileDir = FILE_PATH = soundDir = voiceDir = voicePath = ROOT_PATH + "voice/";
		downloadDir = apkDir = ROOT_PATH + "download/";
		exportDir = ROOT_PATH + "export/";
		File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (pictures == null) {
			pictures = new File(ROOT_PATH + "Pictures");
			pictures.mkdirs();
		}
		// getAbsolutePath gives no trailing slash, so unlike the other fields, saveDirectory needs
		// a separator before a file name.
		saveDirectory = pictures.getAbsolutePath();
		// ShowImageAct 的 DownloadTask 经 HttpClientUtil.downloadFile 存到 downloadDir 下的 download/
		imageDownloadDir = downloadDir + "download/";
		new File(imageDownloadDir).mkdirs();
	}
}
