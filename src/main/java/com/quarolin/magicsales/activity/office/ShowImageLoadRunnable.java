/*
 * Downloads the shown image for sharing off the UI thread and posts it to the activity's
 * shareHandler. When position equals the R.id.ib_share_xl view id, it loads a full bitmap;
 * otherwise it loads thumbnail bytes. The receiver therefore gets either type in obj.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Message;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ImageUtil;

class ShowImageLoadRunnable implements Runnable {

	final ShowImageAct activity;
	final int position;
	
	ShowImageLoadRunnable(ShowImageAct activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run() {
		Message message = this.activity.shareHandler.obtainMessage();
		if(this.position == R.id.ib_share_xl){
			message.obj = ImageUtil.downloadBitmap(this.activity.imageUrl);
		}else{
			message.obj = ImageUtil.downloadThumbnailBytes(this.activity.imageUrl);
		}
		message.arg1 = this.position;
		message.what = 0;
		// Hands the result to shareHandler as what 0, so it is shared on the handler's thread.
		this.activity.shareHandler.sendMessage(message);
	}

}
