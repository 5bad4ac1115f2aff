/*
 * Sets up shared state at startup and keeps process-wide login data. onCreate fills AppPaths and
 * the version fields in AppConfig. It then points the image loader's disk cache at
 * AppPaths.imageCacheDir, starts InitTask and watches the media image store so InitTask runs again
 * on each change. Activities register through addActivity and removeActivity so that logout can
 * finish all of them at once.
 */
package com.quarolin.magicsales;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用对象：打开的界面列表、登录密码、好友加载状态；启动时准备目录、版本号、图片加载器和相册。
 */
public class XshApplication extends Application {

	private final List<Activity> activityList = new LinkedList<Activity>();
	private String password;

	/** PresenceService 的好友同步已结束 */
	public boolean friendsLoaded;
	public boolean friendsLoadFailed;

	@Override
	public void onCreate() {
		super.onCreate();
		// This must come first. The image loader configuration below reads AppPaths.imageCacheDir,
		// which is null before init.
		AppPaths.init(this);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			AppConfig.versionName = info.versionName;
			AppConfig.clientType = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// On failure, versionName stays null, so VersionChecker.hasNewVersion reports no
			// update.
			e.printStackTrace();
		}
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(new File(AppPaths.imageCacheDir)))
				.build();
		ImageLoader.getInstance().init(config);
		new InitTask(this).execute();
		// Passing true also reports changes under descendant URIs, so edits to single images
		// trigger a reload as well.
		getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				true, new SelfChangeObserver(this, new Handler()));
	}

	/** 相册有变化时重新加载 */
	void onContentChanged() {
		new InitTask(this).execute();
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/** 退出登录：关闭所有界面，清掉内存里的密码 */
	public void logout() {
		// Loops over a copy so that activityList can change while activities finish without
		// breaking the iteration.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
		password = null;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/** 本应用是否在前台 */
	public boolean isRunningForeground() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// getRunningAppProcesses may return null, which counts as not in the foreground.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only the process named exactly like the package counts. If none matches, the method
			// returns false.
			if (getPackageName().equals(process.processName)) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

}
