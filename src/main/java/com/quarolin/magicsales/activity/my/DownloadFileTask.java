/*
 * Background task that downloads the image at the activity's imagePath into a download folder
 * under the given file name, then asks the media scanner to index the saved file and shows a toast
 * naming its folder. doInBackground and onPostExecute only forward to runInBackground and
 * onDownloadFinished. The downloaded flag carries the outcome from the worker thread to the UI
 * thread.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;

class DownloadFileTask extends BackgroundTask<Void, Void, Void>
{
    final ShowUserHeadActivity activity;
    final File file;
    final String fileName;
    /**
     * Written on the worker thread in runInBackground and read afterwards in onDownloadFinished;
     * false means no scan broadcast and no toast.
     */
    boolean downloaded;

    DownloadFileTask(ShowUserHeadActivity activity, Context context, String fileName, File file)
    {
        super(context);
        this.activity = activity;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        HttpClientUtil httpClientUtil = new HttpClientUtil(activity);
        String separator = File.separator;
        // The target is the relative path download plus separator plus fileName, e.g.
        // download/a.jpg, and the helper's boolean result becomes the downloaded flag.
        downloaded = httpClientUtil.downloadFile(activity.imagePath, (new StringBuilder(String.valueOf("download"))).append(separator).append(fileName).toString());
        return super.runInBackground(params);
    }

    protected void onDownloadFinished(Void result)
    {
        // Runs on the UI thread after the download step; a failed download was already reported
        // through the activity's onFailure.
        super.onPostExecute(result);
        if(!downloaded)
            return;
        try
        {
            // Let the media scanner pick up the downloaded file
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse((new StringBuilder("file://")).append(file.getAbsolutePath()).toString()));
            // A failure while broadcasting is only printed, so the success toast below still
            // appears.
            activity.sendBroadcast(intent);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // The toast ends with the parent directory of the file passed to the constructor, not with
        // the relative path used for the download.
        ToastUtil.showSingleToast(activity.activityContext, (new StringBuilder("\u4E0B\u8F7D\u6210\u529F! \u6587\u4EF6\u5DF2\u4E0B\u8F7D\u5230")).append(file.getParent()).toString());
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onDownloadFinished(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
