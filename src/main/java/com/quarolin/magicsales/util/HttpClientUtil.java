/*
 * Blocking HTTP helpers built on Apache HttpClient: a GET that returns the body text, a multipart
 * POST with optional upload progress, and a file download into AppPaths.downloadDir. The download
 * reports progress and outcome to a DownloadCallback. Each call builds its own DefaultHttpClient
 * and shuts down its connection manager in finally. The two static requests need no instance,
 * while downloadFile relies on the callback passed to the constructor.
 */
package com.quarolin.magicsales.util;

import android.text.TextUtils;

import com.quarolin.magicsales.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {

	private DownloadCallback listener;

	public HttpClientUtil() {

	}

	public HttpClientUtil(DownloadCallback listener) {
		this.listener = listener;
	}

	/**
	 * Returns the response body only for status 200. Any other status or any exception yields the
	 * empty string, so callers cannot tell an empty body from a failure.
	 */
	public static String httpGet(String url) {
		String result = "";
		HttpGet get = null;
		DefaultHttpClient client = null;

		try {
			Logger.info("HttpClientUtil", "url: " + url);
			get = new HttpGet(url);
			client = new DefaultHttpClient();
			HttpResponse httpResponse = client.execute(get);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
				Logger.info("HttpClientUtil", "服务器返回: " + result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	public static String postMultipart(String url, byte[] buffer,
			HashMap<String, Object> params) {
		return postMultipartWithProgress(url, buffer, params, null);
	}

	/**
	 * Returns the body on status 200 and null otherwise, including on exceptions. A non-null
	 * progressListener swaps in ProgressMultipartEntity and sets a 30 s connect and 50 s read
	 * timeout; without one, the client defaults apply.
	 */
	public static String postMultipartWithProgress(String url, byte[] buffer,
			HashMap<String, Object> params,
			ProgressListener progressListener) {
		String result = null;
		HttpPost post = null;
		HttpClient client = null;
		try {
			Logger.info("devtag", "url: " + url);
			client = new DefaultHttpClient();
			post = new HttpPost(url);

			MultipartEntity entity = progressListener == null ? new MultipartEntity()
					: new ProgressMultipartEntity(progressListener);
			if (buffer != null) {
				// The file bytes go in a part named Filedata with an empty filename.
				entity.addPart("Filedata", new ByteArrayBody(buffer, ""));
			}

			if (progressListener != null) {
				client.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 30000); // 设置连接超时时间
				client.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 50000); // 设置读取超时时间
			}

			// params must not be null. Each value becomes a text part through String.valueOf, so a
			// null value is sent as the text null and a number as its decimal form.
			Set<Map.Entry<String, Object>> entrys = params.entrySet();
			for (Iterator<Map.Entry<String, Object>> it = entrys.iterator(); it
					.hasNext();) {
				Map.Entry<String, Object> entry = it
						.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				Logger.info("devtag", "key: " + key + "  value: " + value);
				StringBody strBody = new StringBody(String.valueOf(value));
				entity.addPart(key, strBody);
			}
			post.setEntity(entity);
			HttpResponse response = client.execute(post);

			int statusCode = response.getStatusLine().getStatusCode();
			Logger.info("devtag", "statusCode: " + statusCode);
			if (statusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
				Logger.info("devtag", "服务器返回: " + result);
			} else {
				result = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * Returns true only for status 200 with the body fully written. A non-200 status or a
	 * protocol, state or I/O exception gives false. After the streams and client are closed, it
	 * calls onSuccess or onFailure to match the returned value.
	 */
	public boolean downloadFile(String url, String fileName) {
		InputStream is = null;
		FileOutputStream fos = null;
		boolean result = true;
		if (TextUtils.isEmpty(url)) {

		}
		// Both the connect and read timeouts are 10 s here, unlike the upload's 30 s and 50 s.
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				long fileSize = response.getEntity().getContentLength();
				// The path is a plain string join, so the file lands inside downloadDir only if
				// that string ends with a separator. An existing file is truncated when the
				// FileOutputStream opens it.
				File file = new File(AppPaths.downloadDir + fileName);
				if (!file.exists()) {
					file.createNewFile();
				}
				is = response.getEntity().getContent();
				byte[] buffer = new byte[8 * 1024];
				fos = new FileOutputStream(file);
				long current_pos = 0;
				int count;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
					current_pos += count;
					// Percent of Content-Length when it is known, reported after each read of up
					// to 8 KB. Example: 4096 of 16384 bytes gives 25.
					if (fileSize > 0) {
						int current_pos_in_100 = (int) ((current_pos * 100) / fileSize);
						listener.onProgress(current_pos_in_100);
					}
				}
			} else {
				result = false;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = false;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (null != fos) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs on both success and failure, after both streams are closed.
			httpClient.getConnectionManager().shutdown();
		}
		if (result) {
			listener.onSuccess();
		} else {
			listener.onFailure();
		}
		return result;
	}
}
