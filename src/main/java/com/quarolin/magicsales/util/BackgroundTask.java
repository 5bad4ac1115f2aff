package com.quarolin.magicsales.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * //检查是否有网络·
 * 
 */
public class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	private Context context;

	public BackgroundTask(Context context)
	{
		this.context = context;
	}

	public void start()
	{
		if (NetworkUtil.isNetworkAvailable(context, true))
		{
			this.execute();
		}
	}

	@Override
	protected Result doInBackground(Params... params)
	{
		return runInBackground(params);
	}

	/**
	 * 覆写此方法进行数据加载，在启动异步线程前，检测网络是否可用
	 */
	protected Result runInBackground(Params... params)
	{
		return null;
	}
}
