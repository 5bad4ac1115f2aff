/*
 * doInBackground and onPostExecute forward to runInBackground and onSoundDownloaded, and the
 * downloaded flag carries the outcome from the first to the second. Both read the attachment from
 * the adapter's posts at holder.position, so that list must still hold the same post when the task
 * finishes.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the first sound attachment of the post at holder.position into AppPaths.downloadDir,
 * then plays it after completion only if this run saved a copy or the saved copy is still current.
 */
class SoundDownloadTask2 extends BackgroundTask<Void, Void, Void> {
    final View view;
    final SoundClickListener2 holder;
    /**
     * Stays false after any caught exception, such as a malformed URL, an I/O failure or a post
     * without sound attachments; only the 200 and 304 branches set it.
     */
    private boolean downloaded;

    SoundDownloadTask2(SoundClickListener2 holder, Context context, View view) {
        super(context);
        this.holder = holder;
        this.view = view;
    }

    @Override
    protected Void runInBackground(Void... params) {
        try {
            URL url = new URL(holder.adapter.posts.get(holder.position).getNoteAttachesSound().get(0).getAttachSavePath());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            File file = new File(AppPaths.downloadDir + holder.adapter.posts.get(holder.position).getNoteAttachesSound().get(0).getAttachFileName());
            // The path check runs before getResponseCode, which is where the request is sent. A
            // name that resolves outside the download folder therefore sends nothing and leaves
            // downloaded false.
            if (!isInDownloadDir(file)) {
                return super.runInBackground(params);
            }
            // An existing copy sends its timestamp as If-Modified-Since; a 304 reply plays that copy,
            // and any reply other than 200 or 304 leaves downloaded false, so nothing is played.
            if (file.exists()) {
                long lastModified = file.lastModified();
                conn.setIfModifiedSince(lastModified);
            }
            int resCode = conn.getResponseCode();
            if (resCode == 200) {
                InputStream inStream = conn.getInputStream();
                ImageUtil.saveStreamToFile(inStream, file);
                downloaded = true;
            } else if (resCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                downloaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.runInBackground(params);
    }

    private static boolean isInDownloadDir(File file) throws IOException {
        String prefix = AppPaths.downloadDir;
        File baseDir;
        // downloadDir is joined to the file name by plain concatenation. A prefix ending in a
        // separator is therefore itself the folder; otherwise its parent is. For example, "/a/dl"
        // with name "x" gives "/a/dlx", checked against "/a".
        if (prefix.isEmpty() || prefix.endsWith(File.separator) || prefix.endsWith("/")) {
            baseDir = new File(prefix);
        } else {
            baseDir = new File(prefix).getAbsoluteFile().getParentFile();
        }
        String base = baseDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/a2" from matching base "/a". Canonical
        // paths resolve ".." and links before the comparison.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onSoundDownloaded(Void result) {
        super.onPostExecute(result);
        if (downloaded) {
            holder.adapter.playVoice(AppPaths.downloadDir + holder.adapter.posts.get(holder.position).getNoteAttachesSound().get(0).getAttachFileName(), holder.position, view);
        }
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSoundDownloaded(result);
    }
}
