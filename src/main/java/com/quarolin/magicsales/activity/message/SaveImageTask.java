/*
 * Copies an image file into AppPaths.saveDirectory on a background thread and asks the media
 * scanner to index the copy. A toast then shows the save folder or an error. The background step
 * returns a non-null string only when both the copy and the broadcast finished, and onPostExecute
 * passes that string to showSaveResult on the UI thread.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class SaveImageTask extends AsyncTask<Void, Void, String> {

	final ShowChatImageAct activity;
	final String sourcePath;

	SaveImageTask(ShowChatImageAct activity, String sourcePath) {
		this.activity = activity;
		this.sourcePath = sourcePath;
	}

	@Override
	protected String doInBackground(Void... params) {
		String savePath = null;

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(sourcePath);
			// The name keeps its leading slash, so /cache/img.jpg gives /img.jpg, which File joins
			// under the save directory. A path with no slash makes substring(-1) throw, which
			// leads to the error toast.
			File targetFile = new File(AppPaths.saveDirectory,
					sourcePath.substring(sourcePath.lastIndexOf("/")));
			fos = new FileOutputStream(targetFile);

			byte[] buffer = new byte[8192];
			int length;
			while ((length = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			fos.flush();

			// The scan broadcast lets the gallery list the new file without waiting for a full
			// media rescan.
			activity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
							+ targetFile.getAbsolutePath())));

			// The source's folder serves only as a success marker; the toast shows the save
			// directory instead.
			savePath = sourcePath.substring(0, sourcePath.lastIndexOf("/"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed whether or not the copy worked.
			try {
				if (fis != null)
					fis.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return savePath;
	}

	@Override
	protected void onPostExecute(String savePath) {
		showSaveResult(savePath);
	}

	protected void showSaveResult(String savePath) {
		if (savePath == null)
			ToastUtil.showToast(activity.getApplicationContext(),
					R.string.save2local_error);
		else {
			String pathFormat = activity.getString(R.string.save2local_path);
			ToastUtil.showToast(activity.getApplicationContext(),
					String.format(pathFormat, AppPaths.saveDirectory));
		}
	}

}
