/*
 * Holds, through static fields, one cancel handler and the AsyncTask it can cancel, shared across
 * the app.
 */
package com.quarolin.magicsales.util;

import android.os.AsyncTask;
import android.os.Handler;

public class TaskHolder {
	public static Handler taskHandler = new TaskCancelHandler();
	public static AsyncTask<?, ?, ?> currentTask = null;
}
