/*
 * Lets start() execute the AsyncTask only when NetworkUtil reports a network. Subclasses do their
 * work by overriding runInBackground, which doInBackground forwards to.
 */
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

	@SuppressWarnings("unchecked")
	public void start()
	{
		// Without a network the task never runs and no callback fires.
		if (NetworkUtil.isNetworkAvailable(context, true))
		{
			// 子类的参数都是 Void：传入 Void[]，否则泛型擦除后建的是 Object[]，子类按 Void[] 取参数时出错
			this.execute((Params[]) new Void[0]);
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
