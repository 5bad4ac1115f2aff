/*
 * Turns the result codes posted by the send and draft-save runnables into UI updates on the thread
 * of the handler's looper. Codes 0 and 1 mean send success and failure, 2 and 3 mean save success
 * and failure, and other codes are ignored. Both success cases set AppConfig.emailListChanged and
 * close the screen.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.sqlite.EmailProvider;
import com.quarolin.magicsales.util.ToastUtil;

class SendEmailHandler extends Handler {

	final WriteEmailActivity activity;

	SendEmailHandler(WriteEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			AppConfig.emailListChanged = true;
			// The local copy is removed by the user's guid together with the mail's guid.
			if (activity.email!= null && "2".equals(activity.email.getForderTypeID())) {// 删除草稿箱邮件
				new EmailProvider(activity).deleteEmail(AppConfig.userGuid, activity
						.email.getMailInfoGuid());
			}
			activity.sendButton.setEnabled(true);
			activity.loadingBar.setVisibility(View.INVISIBLE);
			ToastUtil.showSingleToast(activity, "发送成功");
			activity.finish();
			break;
		case 1:
			// The button is re-enabled so the user can try again.
			activity.sendButton.setEnabled(true);
			activity.loadingBar.setVisibility(View.INVISIBLE);
			ToastUtil.showSingleToast(activity, "发送失败");
			break;
		case 2:
			AppConfig.emailListChanged = true;
			activity.loadingBar.setVisibility(View.INVISIBLE);
			ToastUtil.showSingleToast(activity, "保存成功");
			activity.finish();
			break;
		case 3:
			activity.loadingBar.setVisibility(View.INVISIBLE);
			ToastUtil.showSingleToast(activity, "保存失败");
			break;
		default:
			break;
		}
	};
}
