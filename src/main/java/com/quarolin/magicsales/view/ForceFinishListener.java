/*
 * Callback run on a forced finish, with a flag for completing immediately.
 */
package com.quarolin.magicsales.view;

public interface ForceFinishListener {

	public void onForceFinished(boolean completeNow);
}
