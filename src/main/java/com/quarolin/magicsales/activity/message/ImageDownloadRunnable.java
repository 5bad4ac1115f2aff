/*
 * Downloads an image by HTTP GET to a local file on a worker thread and shrinks it in place with
 * ImageUtil. It then reports to the activity's imageHandler: 201 with the file path on success,
 * 400 otherwise.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Message;

import com.quarolin.magicsales.util.ImageUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloadRunnable implements Runnable {

	final ShowChatImageAct activity;
	final String url;
	final String filePath;

	ImageDownloadRunnable(ShowChatImageAct activity, String url, String filePath) {
		this.activity = activity;
		this.url = url;
		this.filePath = filePath;
	}
	
	@Override
	public void run() {

		try {
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			// Gives up after 5 s to connect or 30 s of waiting for data; a timeout throws and ends
			// in the 400 message.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();

				// 输出图片文件
				File file = new File(filePath);
				ImageUtil.saveStreamToFile(is, file);

				if (ImageUtil.rescaleImageToFile(filePath, filePath)) {
					Message msg = activity.imageHandler.obtainMessage();
					msg.obj = filePath;
					msg.what = 201;
					activity.imageHandler.sendMessage(msg);
					
					// Returning here keeps the failure message below from also being sent. A
					// non-200 status, a failed rescale or any exception all fall through to it.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.imageHandler.sendEmptyMessage(400);
	}

}
