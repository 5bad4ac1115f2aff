/*
 * Static helpers for chat messages: formatTime turns a stored timestamp into a relative date
 * string via parseDateParts, and the two download methods fetch a file by HTTP GET into a local
 * path. Both send If-Modified-Since when the file already exists, so a 304 reply counts as success
 * without rewriting it. downloadFile reports through a Handler, downloadMessageAttachment through
 * its return value.
 */
package com.quarolin.magicsales.util;

import android.os.Handler;
import android.text.TextUtils;

import com.quarolin.magicsales.AppPaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;

public class HttpDownloader {
    public HttpDownloader() {
    }

    /**
     * Returns "" for null, empty or colon-free input; otherwise the Date constructor takes year
     * minus 1900 and a zero-based month, so parts [2014, 2, 28, 10, 10] become Date(114, 1, 28,
     * 10, 10), whose milliseconds go to DateUtil.formatRelativeDate.
     */
    public static String formatTime(String timerstr) {
        String stringRet = "";
        if (!TextUtils.isEmpty(timerstr)) {
            Date msgTime = null;
            if (timerstr.contains(":")) {
                int[] times = parseDateParts(timerstr);
                msgTime = new Date(times[0] - 1900, times[1] - 1,
                        times[2], times[3], times[4]);
                stringRet = DateUtil.formatRelativeDate(msgTime.getTime());
            } else {
                stringRet = "";
            }
        }
        return stringRet;
    }

    /**
     * Posts one message after the attempt: what is 32 on 200 (body saved) or 304 (unchanged), 33
     * on any exception, and any other status leaves what as obtained; the chat Message m travels
     * in obj so the receiver can tell which message it was.
     */
    public static void downloadFile(String uri, String filename, Handler handler, Message m) {
        android.os.Message msg = android.os.Message.obtain();
        try {
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            File file = new File(filename);
            if (file.exists()) {
                conn.setIfModifiedSince(file.lastModified());
            }
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream inStream = conn.getInputStream();

                ImageUtil.saveStreamToFile(inStream,file);

                msg.what = 32;
            } else if (304 == code) {
                msg.what = 32;
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 33;
        }
        msg.obj = m;
        handler.sendMessage(msg);
    }

    /**
     * 解析 2014-02-28 上午10:10:06
     * 解析结果 [2014, 02, 28, 10, 10]
     */
    public static int[] parseDateParts(String timerstr) {
        String[] times = timerstr.split(" ");
        String[] dates = times[0].split("-");
        String[] hours = times[1].split(":");
        int[] ret = new int[5];
        ret[0] = Integer.parseInt(dates[0]);
        ret[1] = Integer.parseInt(dates[1]);
        ret[2] = Integer.parseInt(dates[2]);
        String time = hours[0];
        // 下午 adds 12 after taking the hour modulo 12 and 上午 only takes it modulo 12, so 下午12 gives
        // 12, 下午3 gives 15 and 上午12 gives 0. Seconds are dropped. A missing space, dash or colon
        // throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        if (time.contains("下午")) {
            ret[3] = Integer.parseInt(time.substring(time
                    .indexOf("下午") + "下午".length())) % 12 + 12;
        } else if (time.contains("上午")) {
            ret[3] = Integer.parseInt(time.substring(time
                    .indexOf("上午") + "上午".length())) % 12;
        } else {
            ret[3] = Integer.parseInt(time);
        }
        ret[4] = Integer.parseInt(hours[1]);
        return ret;
    }

    public static boolean downloadMessageAttachment(String msgbody) {
        boolean result = false;
        String folder = msgbody.contains("<messageType>image") ?
                AppPaths.IMAGE_PATH : AppPaths.FILE_PATH;
        String filename = folder
                + MessageTextUtil.substringBetween(msgbody, "<messageFileName>", "</messageFileName>");
        String uri = MessageTextUtil.substringBetween(msgbody, "<messageFileUrl>", "</messageFileUrl>");
        try {
            File file = new File(filename);
            // The file name comes from the message body, so it is checked before any connection: a
            // name such as "../x" resolves outside folder and the method returns false.
            if (!isInsideFolder(folder, file)) {
                return false;
            }
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (file.exists()) {
                conn.setIfModifiedSince(file.lastModified());
            }
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream inStream = conn.getInputStream();
                ImageUtil.saveStreamToFile(inStream, file);
                return true;
            } else if (code == 304) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isInsideFolder(String folder, File file) throws IOException {
        String base = new File(folder).getCanonicalPath();
        // The trailing separator makes the prefix test match whole directory names only, so base
        // "/data/img" does not accept "/data/img2/a"; getCanonicalPath resolves ".." first.
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
