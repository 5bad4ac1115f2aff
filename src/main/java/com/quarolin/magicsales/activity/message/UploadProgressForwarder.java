package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.util.ProgressListener;

/**
 * Forwards HttpClientUtil's upload progress callback to the task's progress
 * updates as a percentage.
 */
class UploadProgressForwarder implements ProgressListener {

    final SendImageTask task;

    UploadProgressForwarder(SendImageTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long transferredBytes, long totalBytes) {
        // Multiplying before dividing keeps precision, so 512 of 2048 bytes gives 25.
        task.publishUploadProgress((int) (transferredBytes * 100 / totalBytes));
    }
}
