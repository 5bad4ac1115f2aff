/*
 * Handles message code 901 by cancelling TaskHolder.currentTask with interruption when it is
 * running, then clearing the field. Other codes do nothing, and a task that is not running stays
 * in the holder.
 */
package com.quarolin.magicsales.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

final class TaskCancelHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 901:
			if (null != TaskHolder.currentTask
					&& TaskHolder.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
				TaskHolder.currentTask.cancel(true);
				TaskHolder.currentTask = null;
			}
			break;
		}
	}
}
