/*
 * Shows the share-success toast for a long duration, using the application context of the
 * listener's activity.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.Toast;

import com.quarolin.magicsales.R;

class WeiboShareSuccessRunnable implements Runnable {

	final WeiboShareListener listener;
	
	WeiboShareSuccessRunnable(WeiboShareListener listener){
		super();
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.listener.activity.getApplicationContext(), R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
	}

}
