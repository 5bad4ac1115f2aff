/*
 * Worker-thread job that uploads the pictures and submits the message through
 * EmailEngine.sendEmail. It reports to sendEmailHandler: 2 when the call returns "1", 3 for
 * anything else, including null or empty.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;

import com.quarolin.magicsales.engine3.EmailEngine;

class SaveDraftRunnable implements Runnable {

    final WriteEmailActivity activity;

    SaveDraftRunnable(WriteEmailActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	// Pictures are uploaded before the engine call, which takes uploadedUrls, fileNames and
	// fileSizes from the activity.
	activity.uploadPictures();
	EmailEngine eMailEngine = new EmailEngine();
	String sendResult = eMailEngine.sendEmail(activity.receiver, activity.copyTo, activity.subject,
		activity.content, activity.boundMail, activity.uploadedUrls, activity.fileNames, activity.fileSizes);
	activity.draftDialog.dismiss();
	if (!TextUtils.isEmpty(sendResult) && sendResult.equals("1"))
	    activity.sendEmailHandler.obtainMessage(2).sendToTarget();
	else
	    activity.sendEmailHandler.obtainMessage(3).sendToTarget();
    }

}
