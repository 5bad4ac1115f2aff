/*
 * Does album setup on a background thread: doInBackground hands off to initAlbumHelper, which
 * initializes the AlbumHelper from getInstance with the application context, then calls
 * getBuckets(false), logs, and returns null.
 */
package com.quarolin.magicsales;

import android.os.AsyncTask;

import com.quarolin.magicsales.util.AlbumHelper;
import com.quarolin.magicsales.util.Logger;

class InitTask extends AsyncTask<Void, Void, Void> {

	final XshApplication application;

	InitTask(XshApplication application) {
		this.application = application;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		return initAlbumHelper(voids);
	}

	protected Void initAlbumHelper(Void... voids) {
		AlbumHelper albumHelper = AlbumHelper.getInstance();
		albumHelper.init(application.getApplicationContext());
		albumHelper.getBuckets(false);
		Logger.debug("devlog", "AlbumHelper");
		return null;
	}
}
