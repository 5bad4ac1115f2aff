/*
 * Loads the full details of the email opened in WriteEmailActivity off the UI thread and then
 * fills its attachment grid. doInBackground delegates to runInBackground, which asks EmailEngine
 * for the details by the email's guid and keeps them in a field. onPostExecute hands over to
 * showDetails, which reads that field on the UI thread. activity.email must be set before the task
 * runs.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.message.EmailAttach;
import com.quarolin.magicsales.bean.message.EmailDetails;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

class EmailDetailsLoadTask extends BackgroundTask<Void, Void, Void> {

    final WriteEmailActivity activity;
    private EmailDetails emailDetails;

    EmailDetailsLoadTask(WriteEmailActivity activity, Context context) {
	super(context);
	this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
	EmailEngine engine = new EmailEngine();
	// The result is kept in a field because the task's result type is Void, so showDetails has to
	// read it from here.
	emailDetails = engine.getEmailDetails(activity.email.getMailInfoGuid());
	return super.runInBackground(params);
    }

    protected void showDetails(Void result) {
	Logger.info(activity.logTag, "邮件详情解析: " + emailDetails.toString());
	super.onPostExecute(result);

	// The grid is shown only when there is at least one attachment; a null or empty list hides it.
	if (emailDetails.getMSMailAttach() != null && emailDetails.getMSMailAttach().size() > 0) {
	    activity.pictureGrid.setVisibility(View.VISIBLE);

	    ArrayList<EmailAttach> attaches = emailDetails.getMSMailAttach();
	    int length = attaches.size();
	    // Appends to the shared AppConfig.selectedImagePaths. Entries already there stay (a screen
	    // recreated for a configuration change keeps its list, so they are not added twice), and
	    // AttachAdapter shows the whole list.
	    for (int i = 0; i < length; i++)
		if (!AppConfig.selectedImagePaths.contains(attaches.get(i).getFileSavePath()))
		    AppConfig.selectedImagePaths.add(attaches.get(i).getFileSavePath());

	    // A fresh adapter is set each time so the grid picks up the whole updated path list.
	    AttachAdapter attachAdapter = new AttachAdapter(activity);
	    activity.pictureGrid.setAdapter(attachAdapter);
	} else {
	    activity.pictureGrid.setVisibility(View.GONE);
	}
    }

    @Override
    protected Void doInBackground(Void... params) {
	return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
	showDetails(result);
    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
    };

}
