/*
 * Uploads the pictures, then submits the message through EmailEngine.saveEmail. Code 0 is posted
 * only when the engine returns "2"; any other result, including null or empty, posts 1.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;

import com.quarolin.magicsales.engine3.EmailEngine;

/**
 * Network work, run off the UI thread. It posts 0 or 1 to sendEmailHandler.
 */
class SendEmailRunnable implements Runnable {

    final WriteEmailActivity activity;

    SendEmailRunnable(WriteEmailActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	activity.uploadPictures();
	EmailEngine eMailEngine = new EmailEngine();
	String sendResult;
	// A message opened from folder type "2" passes its own guid to the engine, while any other
	// case passes an empty guid.
	if (activity.email!= null && "2".equals(activity.email.getForderTypeID()))// 草稿箱
	    sendResult = eMailEngine.saveEmail(activity.receiver, activity.copyTo, activity.subject,
		    activity.content, activity.boundMail, activity.uploadedUrls, activity.fileNames,
		    activity.fileSizes, activity.email.getMailInfoGuid());
	else
	    sendResult = eMailEngine.saveEmail(activity.receiver, activity.copyTo, activity.subject,
		    activity.content, activity.boundMail, activity.uploadedUrls, activity.fileNames,
		    activity.fileSizes, "");

	if (!TextUtils.isEmpty(sendResult) && sendResult.equals("2"))
	    activity.sendEmailHandler.obtainMessage(0).sendToTarget();
	else
	    activity.sendEmailHandler.obtainMessage(1).sendToTarget();
    }

}
