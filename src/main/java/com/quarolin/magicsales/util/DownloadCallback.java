/*
 * Callbacks that HttpClientUtil.downloadFile uses to report percent progress and the final
 * outcome.
 */
package com.quarolin.magicsales.util;

public interface DownloadCallback {
	public void onProgress(int proportion);

	public void onSuccess();

	public void onFailure();
}
