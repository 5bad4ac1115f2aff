/*
 * Downloads an app update in the background and shows its progress. onStartCommand prepares the
 * target apk file. If the file is ready, it posts a notification and starts a thread running
 * UpdateCheckTask; otherwise it shows a toast and stops. downloadFile streams the HTTP response to
 * disk, updating the notification and broadcasting the percentage in 5% steps. installApk opens
 * the saved file in the package installer. showDownloadNotification must set the notification
 * fields before any download progress is reported.
 */
package com.quarolin.magicsales.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.my.UpdateVersionActivity;
import com.quarolin.magicsales.util.ApkFileUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 后台更新app.apk
 * 
 */
public class UpdateService extends Service {

	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Fixed id, so every notify call updates the same notification.
	 */
	int notificationId = 0;
	PendingIntent pendingIntent;
	/**
	 * Content length from the response, or the byte count read when the server gave none.
	 */
	long totalBytes = 0;
	RemoteViews remoteViews;
	Intent notifyIntent;
	String appName;
	/**
	 * Static field holding the downurl extra of the latest start command.
	 */
	static  String downloadUrl;

	
	final Handler handler = new UpdateProgressHandler(this);

	/**
	 * 安装Apk
	 * */
	final void installApk() {
		Intent intent = new Intent();
		// A service has no activity task, so NEW_TASK is required to start the installer activity
		// from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(ApkFileUtil.apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 下载apk更新文件到本地
	 * */
	public long downloadFile(String downLoadUrl, String filePath) {
		// Returns the number of bytes written, or -1 on a non-200 status or an HTTP or IO error;
		// the file at filePath is created only on a 200 response.
		int lastBytes = 0;
		// notifyBytes holds the last reported percentage, not a byte count.
		int notifyBytes = 0;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet getFile = new HttpGet(downLoadUrl);
		File file;
		FileOutputStream fos = null;
		InputStream is = null;

		try {
			HttpResponse res = httpClient.execute(getFile);
			if (res.getStatusLine().getStatusCode() == 200) {
				file = new File(filePath);
				fos = new FileOutputStream(file);
				is = res.getEntity().getContent();
				totalBytes = res.getEntity().getContentLength();
				
				byte[] buffer = new byte[8192];
				int readLengh = is.read(buffer);
				while (readLengh != -1) {
					fos.write(buffer, 0, readLengh);
					lastBytes = lastBytes + readLengh;
					// Percent stays 0 while the length is unknown, so only the first chunk is then
					// reported.
					int percent = totalBytes > 0 ? (int) ((long) lastBytes * 100 / totalBytes) : 0;
					// The first chunk always reports 5%; after that a step fires once percent
					// reaches the last value plus 5. For 1,000,000 bytes read 8192 at a time, 8192
					// bytes gives 0% and reports 5%, and 106496 bytes gives 10% and reports 10%.
					// Each step adds only 5, so a larger jump is caught up over later chunks.
					if (notifyBytes == 0 || (percent - 5) >= notifyBytes) {
						notifyBytes += 5;
						Intent intent = new Intent("action_com_update_progress").putExtra("count",notifyBytes + "%");
						sendBroadcast(intent);
						remoteViews.setTextViewText(R.id.notificationPercent, notifyBytes + "%");
						remoteViews.setProgressBar(R.id.notificationProgress, 100, notifyBytes, false);
						notificationManager.notify(notificationId,notification);
					}
					readLengh = is.read(buffer);
				}
				// Closed here on success; the finally block closes both streams again quietly and
				// shuts down the client on every path.
				fos.flush();
				fos.close();
				is.close();
				if (totalBytes <= 0) {
					totalBytes = lastBytes;
				}
			} else {
				return -1;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
			httpClient.getConnectionManager().shutdown();
		}
		return lastBytes;
	}

	/**
	 * Closes a stream if it is non-null, printing rather than throwing on failure, so one failed
	 * close does not stop the next cleanup step.
	 */
	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs an UpdateCheckTask for this service on a new thread, keeping the work off the main
	 * thread.
	 */
	public void startDownloadThread() {
			UpdateCheckTask check = new UpdateCheckTask(this);
			new Thread(check).start();
	}

	public void showDownloadNotification() {
		// Posts a first notification, then attaches the custom progress layout and posts again
		// under the same id. The remoteViews, notification and notificationManager set here are
		// what downloadFile updates.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 定义Notification的各种属性
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notifyIntent = new Intent(UpdateService.this,UpdateVersionActivity.class);
			pendingIntent = PendingIntent.getActivity(UpdateService.this, 0,notifyIntent, 0);
			notification.setLatestEventInfo(UpdateService.this, appName, "下载：0%",pendingIntent);
			// 把Notification传递给NotificationManager
			notificationManager.notify(notificationId, notification);
		
		remoteViews = new RemoteViews(getPackageName(),R.layout.notification_item);
		remoteViews.setTextViewText(R.id.notificationTitle, "正在下载");
		remoteViews.setTextViewText(R.id.notificationPercent, "0%");
		remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = remoteViews;
		// Tapping opens UpdateVersionActivity; SINGLE_TOP is added before the second PendingIntent
		// is built.
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(UpdateService.this, 0,
				notifyIntent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
            // A null intent is ignored.
            if (intent != null) {  
            	appName = intent.getStringExtra("app_name");  
            	downloadUrl = intent.getStringExtra("downurl");
            	// The apk file name is the text after the last slash of AppConfig.downloadUrl, not
            	// of the downurl extra; for example, a URL ending in /files/app.apk gives app.apk.
            	ApkFileUtil.prepareApkFile(AppConfig.downloadUrl.substring(AppConfig.downloadUrl.lastIndexOf("/")+1));
            	// When ApkFileUtil reports the file is not ready, an insert-card message is shown
            	// and the service stops itself.
            	if(ApkFileUtil.ready) {
					showDownloadNotification();
					startDownloadThread(); 
				} else {
					ToastUtil.showSingleToast(getApplicationContext(), R.string.insert_card);
					this.stopSelf();
				}
            	
            }
		return super.onStartCommand(intent, flags, startId);
	}
}
