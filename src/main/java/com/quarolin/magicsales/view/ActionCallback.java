/*
 * Callback contract with a single no-argument method, run when some action happens.
 */
package com.quarolin.magicsales.view;

public interface ActionCallback {

	void onAction();
}
