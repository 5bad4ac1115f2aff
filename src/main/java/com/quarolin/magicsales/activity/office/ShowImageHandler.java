/*
 * Receives messages for ShowImageAct on the looper of the thread that created it. Code 0 carries
 * the loaded image in obj and an id in arg1, and passes both to shareImage. Code 113 shows a
 * download error toast, and other codes are ignored.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Handler;
import android.os.Message;

import com.quarolin.magicsales.util.ToastUtil;

class ShowImageHandler extends Handler {

	final ShowImageAct activity;
	
	ShowImageHandler(ShowImageAct activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.shareImage(msg.obj, msg.arg1);
			break;
		case 113:
			ToastUtil.showSingleToast(this.activity.getApplicationContext(), "下载程序出错！请检查网络或SD是否正常！");
		}
	}
}
