/*
 * A bound service whose every bind returns a new RegisterTimerBinder holding this service.
 */
package com.quarolin.magicsales.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarolin.magicsales.util.Logger;

public class TocParentRegisterTimerService extends Service {

	public IBinder onBind(Intent arg0) {
		Logger.info("TocParentRegisterTimerService", "返回Binder");
		return new RegisterTimerBinder(this);
	}
}
