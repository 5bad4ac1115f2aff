package com.quarolin.magicsales.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * //检查是否有网络·
 * 
 */
public class BackgroundTask extends AsyncTask<Void, Void, Void>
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
	protected Void doInBackground(Void... params)
	{
		return runInBackground(params);
	}

	/**
	 * 覆写此方法进行数据加载，在启动异步线程前，检测网络是否可用
	 */
	protected Void runInBackground(Void... params)
	{
		return null;
	}
}
