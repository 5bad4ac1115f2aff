package com.quarolin.magicsales.util;

/**
 * 下载进度回调，与 DownloadCallback 相同。
 */
public interface StatusListener extends DownloadCallback {
}
