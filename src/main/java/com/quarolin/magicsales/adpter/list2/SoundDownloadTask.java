/*
 * Downloads a note's first sound attachment into AppPaths.fileDir, then plays it through the
 * AlbumDetailAdapter reached via the SoundClickListener. The worker thread fetches the file with a
 * GET and sets downloaded on HTTP 200. On the main thread, onPostExecute plays the file only when
 * that flag is set, so a failure or non-200 answer ends without playback.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class SoundDownloadTask extends BackgroundTask<Void, Void, Void>
{

	final SoundClickListener owner;

	private boolean downloaded;

	final View view;

	SoundDownloadTask(final SoundClickListener owner, final Context context, final View view)
	{
		super(context);
		this.owner = owner;
		this.view = view;
	}

	@Override
	protected Void runInBackground(Void... arg0)
	{
		try
		{
			File file = new File(AppPaths.fileDir + owner.owner.post.getNoteAttachesSound().get(0).getAttachFileName());
			// No request is made when the attachment name resolves outside the files directory.
			if(!isInFileDir(file))
				return super.runInBackground(arg0);
			URL url = new URL(owner.owner.post.getNoteAttachesSound().get(0).getAttachSavePath());
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(30000);
			con.setRequestMethod("GET");
			con.setDoInput(true);
			// With an existing file, If-Modified-Since lets an unchanged file answer 304, which
			// skips both the save and the playback.
			if(file.exists())
				con.setIfModifiedSince(file.lastModified());
			if(con.getResponseCode() == 200)
			{
				ImageUtil.saveStreamToFile(con.getInputStream(), file);
				downloaded = true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return super.runInBackground(arg0);
	}

	/**
	 * Compares canonical paths. With the directory "/data/files", "a.amr" becomes
	 * "/data/files/a.amr" and passes, while "../a.amr" becomes "/data/a.amr" and fails. The
	 * appended separator keeps "/data/files2/x" from matching.
	 */
	private static boolean isInFileDir(final File file) throws IOException
	{
		// When fileDir ends in a separator, the parent of fileDir + "_" is that directory itself.
		final File base = new File(AppPaths.fileDir + "_").getCanonicalFile().getParentFile();
		if(base == null)
			return false;
		final String basePath = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}

	protected void onDownloadFinished(final Void result)
	{
		super.onPostExecute(result);
		if(downloaded)
		{
			owner.owner.playVoice(AppPaths.fileDir + owner.owner.post.getNoteAttachesSound().get(0).getAttachFileName(), owner.position, view);
		}
	}

	@Override
	protected Void doInBackground(Void[] params)
	{
		return this.runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		this.onDownloadFinished(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
