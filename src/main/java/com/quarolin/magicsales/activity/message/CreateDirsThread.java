package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.util.StorageUtil;

import java.io.File;

/**
 * Creates the voice/image storage directories on a worker thread, or shows a
 * toast on the UI thread when external storage is unavailable.
 */
class CreateDirsThread extends Thread {

	final IMChatActivity activity;

	CreateDirsThread(IMChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (StorageUtil.isExternalStorageMounted()) {
			File imageDir = new File(AppPaths.imageDir);
			File voiceDir = new File(AppPaths.voiceDir);
			// Both are created if either is missing. mkdirs on an existing directory changes
			// nothing.
			if (!imageDir.exists() || !voiceDir.exists()) {
				imageDir.mkdirs();
				voiceDir.mkdirs();
			}
		} else {
			// Toasts must be shown from the UI thread.
			activity.runOnUiThread(new NoSdCardToast(this));
		}
	}
}
