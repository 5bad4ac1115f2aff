/*
 * Converts the upload's byte counts into a whole percentage and passes it to the upload task,
 * which shows it on the UI thread.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.util.ProgressListener;

/**
 * 图片上传进度监听器
 */
class GroupImageUploadProgressListener implements ProgressListener {
    final GroupImageUploadTask task;

    GroupImageUploadProgressListener(GroupImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long transferred, long total) {
        // Multiplying in long before dividing keeps large transfers exact: 300 of 1200 bytes gives
        // 25.
        this.task.publishUploadProgress((int) ((transferred * 100) / total));
    }
}
