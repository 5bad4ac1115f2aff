/*
 * Shows the missing SD card warning with the application context. SdCardCheckThread posts it
 * through runOnUiThread, so it runs on the UI thread.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.Toast;

/**
 * 显示SD卡未挂载提示
 */
class SdCardToastRunnable implements Runnable {
    final SdCardCheckThread thread;

    SdCardToastRunnable(SdCardCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(this.thread.activity.getApplicationContext(), "未检测到SD卡，将影响到声音、图片的发送和接收！如果已挂载，请完全退出再登录！", Toast.LENGTH_SHORT).show();
    }
}
