/*
 * Receives the outcome of a share request through the SDK's RequestListener and moves it onto the
 * UI thread. Success shows a toast through WeiboShareSuccessRunnable, and an error goes to
 * ShareErrorToastTask with the exception.
 */
package com.quarolin.magicsales.activity.office;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboShareListener implements RequestListener {

	final ShowImageAct activity;
	
	WeiboShareListener(ShowImageAct activity){
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response) {
		this.activity.runOnUiThread(new WeiboShareSuccessRunnable(this));
	}

	@Override
	public void onWeiboException(WeiboException e) {
		this.activity.runOnUiThread(new ShareErrorToastTask(this, e));
	}

}
