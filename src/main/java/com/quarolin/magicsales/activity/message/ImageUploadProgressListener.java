/*
 * Turns the byte counts of an upload into a whole percentage and passes it to ImageUploadTask.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.util.ProgressListener;

class ImageUploadProgressListener implements ProgressListener {
  ImageUploadProgressListener(ImageUploadTask task) {
	  uploadTask = task;
  }

  @Override
  public void onProgress(long transferred, long total) {
    // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
    uploadTask.updateProgress(new Integer[] { Integer.valueOf((int)(100L * transferred / total)) });
  }
  
  
  final ImageUploadTask uploadTask;
}
