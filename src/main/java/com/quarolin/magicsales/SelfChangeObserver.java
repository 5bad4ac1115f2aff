/*
 * Passes content-change notifications to the application. onChange, delivered through the Handler
 * given to the constructor, logs the selfChange flag and calls onContentChanged whether that flag
 * is true or false.
 */
package com.quarolin.magicsales;

import android.database.ContentObserver;
import android.os.Handler;

import com.quarolin.magicsales.util.Logger;

class SelfChangeObserver extends ContentObserver {
	final XshApplication application;
	public SelfChangeObserver(XshApplication application, Handler handler) {
		super(handler);
		this.application = application;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Logger.debug("devlog", "selfChange " + selfChange);
		application.onContentChanged();
	}
}
