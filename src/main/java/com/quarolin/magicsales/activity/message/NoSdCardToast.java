package com.quarolin.magicsales.activity.message;

import android.widget.Toast;

/**
 * Displays a toast warning that the SD card was not detected.
 */
class NoSdCardToast implements Runnable {
	final CreateDirsThread task;

	NoSdCardToast(CreateDirsThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The activity is reached through the thread that posted this runnable.
		Toast.makeText(
				task.activity.getApplicationContext(),
				"未检测到SD卡，将影响到声音、图片的发送和接收！如果已挂载，请完全退出再登录！",
				Toast.LENGTH_SHORT).show();
	}
}
