/*
 * Receives upload progress as bytes written so far and the expected total.
 */
package com.quarolin.magicsales.util;

public interface ProgressListener {

  void onProgress(long progress, long total);

}
