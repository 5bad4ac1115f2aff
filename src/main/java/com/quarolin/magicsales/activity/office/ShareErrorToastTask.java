/*
 * Logs a Weibo share exception's stack trace and shows a long Toast with the failure text and
 * message; Toast needs a Looper thread, so run it on one such as the main thread.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;

/** 
 * 错误提示信息
 * 
 */
class ShareErrorToastTask implements Runnable{
	
	private WeiboShareListener activity = null;
	private WeiboException exception = null;
	
	ShareErrorToastTask(WeiboShareListener activity, WeiboException exception){
		super();
		this.activity = activity;
		this.exception = exception;
	}

	@Override
	public void run() {
		exception.printStackTrace();
		String message = "分享失败" + " : " + exception.getMessage();
		Toast.makeText(activity.activity.getApplicationContext(), message, 
				Toast.LENGTH_LONG).show();
	}
	
}
